#!/bin/bash
# Called by maven-antrun-plugin in generate-sources, after maven-dependency-plugin has
# copied every AAR (main and test scope) to $OUT/aar. Unpacks them, puts their classes into $OUT/classes
# (on the compile and test class path), runs aapt over app + AAR resources (R.java
# for the app and for each library package, plus a resource APK for Robolectric),
# and writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
BASE=$(cd "$(dirname "$0")" && pwd)
OUT=${1:-$BASE/target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # Debian: android-framework-res
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  [ "$(id -u)" = 0 ] || { echo "need aapt, unzip, $FRAMEWORK: run install-android-tools.sh as root" >&2; exit 1; }
  bash "$BASE/install-android-tools.sh"
fi
cd "$OUT"
rm -rf aar-x generated-sources/r
mkdir -p aar-x classes generated-sources/r test-classes/com/android/tools
res=() pkgs=() assets=()
for aar in aar/*.aar; do
  d=aar-x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d classes
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  # library code reads its own <package>.R; AGP makes one for each AAR with a non-empty R.txt
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets" "${assets[@]}")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J generated-sources/r \
  -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
PROPS
