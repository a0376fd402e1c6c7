#!/usr/bin/env bash
# Packages src/main/res with the AARs' res by Debian's aapt: R.java for the app and each library
# package, the resource package, and Robolectric's test_config.properties pointing at them.
set -euo pipefail
root=$1 out=$2
aars="$root/build/aars/target/unpacked"
r="$out/generated-sources/r"
rm -rf "$r" && mkdir -p "$r" "$out/test-classes/com/android/tools"
res=(-S "$root/src/main/res") pkgs=com.facebook.stetho
for lib in "$aars"/*; do
  [ -d "$lib/res" ] || continue
  res+=(-S "$lib/res")
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$r" -M "$root/src/main/AndroidManifest.xml" \
  "${res[@]}" --extra-packages "$pkgs" -I /usr/share/android-framework-res/framework-res.apk -F "$out/app.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=fr.passpass.application.android
PROPS
