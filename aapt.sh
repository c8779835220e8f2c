#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies put in target/aars,
# adds their classes to target/classes, links the resources with aapt into R classes and
# target/resources.apk, and tells Robolectric where that apk and the manifest are.
# Usage: aapt.sh <target folder> <framework-res.apk>
set -e
target=$1
base=$(cd "$(dirname "$0")" && pwd)
cd "$target"
rm -rf aar generated-sources/r
mkdir -p aar classes generated-sources/r test-classes/com/android/tools
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d classes -x 'META-INF/*'; fi
  done
done
# androidx.recyclerview.R is in the sources with its own ids, so aapt leaves it out.
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | grep -vx androidx.recyclerview | paste -sd:)
overlays=()
for r in aar/*/res; do overlays+=(-S "$r"); done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$2" \
  -A "$base/src/main/assets" -J generated-sources/r -F resources.apk \
  --extra-packages "$packages" -S "$base/src/main/res" "${overlays[@]}"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/resources.apk" \
  "$base/src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
