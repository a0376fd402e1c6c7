/*
 * Rewrites the jar named by the first argument so that type names under old support-library
 * prefixes become their AndroidX or material names. The anonymous Remapper looks each internal
 * name up in MAP, and ClassRemapper applies it to every type reference while a ClassReader feeds a
 * ClassWriter; all other entries are copied unchanged. The new archive is built in memory and
 * replaces the file only after the whole input has been read.
 */
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Rewrites a pre-AndroidX classes jar in place to the AndroidX and material class names (what Jetifier does in Gradle). */
public class Jetify {
  /**
   * The first matching prefix wins, so the ViewPager entry must stay above the general
   * android/support/v4/view/ entry: android/support/v4/view/ViewPager$LayoutParams becomes
   * androidx/viewpager/widget/ViewPager$LayoutParams, not
   * androidx/core/view/ViewPager$LayoutParams.
   */
  static final String[][] MAP = {
    {"android/support/annotation/", "androidx/annotation/"},
    {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    {"android/support/design/widget/FloatingActionButton", "com/google/android/material/floatingactionbutton/FloatingActionButton"},
    {"android/support/design/widget/Snackbar", "com/google/android/material/snackbar/Snackbar"},
    {"android/support/design/widget/TabLayout", "com/google/android/material/tabs/TabLayout"},
    {"android/support/v4/content/", "androidx/core/content/"},
    {"android/support/v4/graphics/drawable/", "androidx/core/graphics/drawable/"},
    {"android/support/v4/view/animation/", "androidx/interpolator/view/animation/"},
    {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
    {"android/support/v4/view/", "androidx/core/view/"},
    {"android/support/v7/content/res/", "androidx/appcompat/content/res/"},
    {"android/support/v7/widget/", "androidx/appcompat/widget/"},
  };

  public static void main(String[] args) throws IOException {
    File jar = new File(args[0]);
    Remapper remapper = new Remapper() {
      @Override public String map(String name) {
        for (String[] m : MAP) if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
        return name;
      }
    };
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ZipInputStream in = new ZipInputStream(new FileInputStream(jar)); ZipOutputStream out = new ZipOutputStream(bytes)) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] data = in.readAllBytes();
        if (e.getName().endsWith(".class")) {
          ClassWriter w = new ClassWriter(0);
          new ClassReader(data).accept(new ClassRemapper(w, remapper), 0);
          data = w.toByteArray();
        }
        out.putNextEntry(new ZipEntry(e.getName()));
        out.write(data);
        out.closeEntry();
      }
    }
    // This runs only after both zip streams are closed, so a failure while reading leaves the jar
    // untouched.
    try (FileOutputStream f = new FileOutputStream(jar)) { bytes.writeTo(f); }
  }
}
