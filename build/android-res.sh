#!/usr/bin/env bash
# Unpacks the AARs, puts their classes on the class path, runs aapt and writes Robolectric's config.
# Usage: android-res.sh BASEDIR TARGET PACKAGE FRAMEWORK_APK EXTRA_PACKAGES
set -euo pipefail
base=$1 target=$2 pkg=$3 framework=$4 extra=$5
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
resdirs=()
packages=$extra
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -d "$dir/res" ] && python3 "$base/build/aar-sanitize.py" "$dir/res"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$target/classes"
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    p=$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")
    [ -n "$p" ] && packages="$packages:$p"
  fi
done
stamp="$target/generated-sources/r/.stamp"
if [ ! -f "$stamp" ] || [ -n "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${resdirs[@]}" -I "$framework" -J "$target/generated-sources/r" \
    --output-text-symbols "$target" --extra-packages "${packages#:}" -F "$target/resources.ap_"
  # core reads ColorStateListItem_android_lStar, which the API-29 framework lacks: point it at core's own attr.
  find "$target/generated-sources/r" -name R.java -exec perl -0pi -e \
    's/(public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)/$1\n    public static final int ColorStateListItem_android_lStar=$2;/' {} +
  touch "$stamp"
fi
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
PROPS
