#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here: unpacks the AARs that Maven resolved
# (their classes into target/classes or target/test-classes, their res/ for aapt), runs Debian's
# aapt over the app's and the AARs' resources to make R.java and a resource APK, and writes the
# test_config.properties through which Robolectric finds the manifest and that APK.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
T=$root/target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

res_dirs=()
libs=()
packages=()
unpack() { # $1: a file of AAR paths joined by ':', $2: where their classes go
  local aar d j
  for aar in $(tr ':' ' ' < "$1"); do
    d=$T/aar/$(basename "$aar" .aar)
    [ -d "$d" ] && continue
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt v1 refuses three forms that newer tools accept: rewrite the unpacked copy.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+name="android:#<attr name="android:#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      res_dirs+=(-S "$d/res")
    fi
    if [ -f "$d/R.txt" ]; then
      libs+=("$d")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
  done
}
unpack "$T/aars.txt" "$T/classes"
unpack "$T/test-aars.txt" "$T/test-classes"

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --output-text-symbols "$T"

# Each library's code reads its own R class: write one with just the symbols of its R.txt,
# at the ids that aapt gave them in the app's R.txt.
for i in "${!libs[@]}"; do
  pkg=${packages[$i]}
  out=$T/generated-sources/r/${pkg//.//}
  mkdir -p "$out"
  awk 'NR == FNR { want[$2 " " $3]; next } ($2 " " $3) in want' "${libs[$i]}/R.txt" "$T/R.txt" |
    awk -v pkg="$pkg" '
      BEGIN { print "package " pkg ";\npublic final class R {" }
      $2 != type { if (type != "") print "  }"; type = $2; print "  public static final class " type " {" }
      $1 == "int[]" { v = $0; sub(/^[^{]*/, "", v); print "    public static final int[] " $3 " = " v ";"; next }
      { print "    public static final int " $3 " = " $4 ";" }
      END { if (type != "") print "  }"; print "}" }' > "$out/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.galmevan.landmeasure.maparea
PROPS
