#!/usr/bin/env bash
# Unpacks each AAR into $1/unpacked/<name>, merges their classes into $1/aar-classes.jar,
# and rewrites the values.xml forms that Debian's aapt cannot read.
set -euo pipefail
out=$1
rm -rf "$out/unpacked" "$out/merged" && mkdir -p "$out/unpacked" "$out/merged"
for aar in "$out"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$out/unpacked/$name"
  case $name in ahbottomnavigation-*) java -cp "$out/asm/*" "$(dirname "$0")/Jetify.java" "$out/unpacked/$name/classes.jar";; esac
  [ -f "$out/unpacked/$name/classes.jar" ] && (cd "$out/merged" && unzip -qo "../unpacked/$name/classes.jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 2>/dev/null || true)
  for values in "$out/unpacked/$name"/res/values*/values*.xml; do
    [ -f "$values" ] || continue
    sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$values"
    perl -0pi -e 's{(<declare-styleable.*?</declare-styleable>)}{ my $s=$1; $s =~ s/(<attr[^>]*?)\s+format="[^"]*"([^>]*name="android:)/$1$2/g; $s =~ s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; $s }gse' "$values"
  done
done
rm -f "$out/aar-classes.jar"
(cd "$out/merged" && jar cf "../aar-classes.jar" .)
