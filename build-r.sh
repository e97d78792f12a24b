#!/usr/bin/env bash
# Build step, run by Maven (generate-sources) after it copied the AARs to target/aar.
# Maven puts no AAR on a class path and AARs ship no R classes, so this unpacks each AAR's
# classes into target/classes and makes, with Debian's aapt, one resource table (.ap_) of the
# project's res and every AAR's res, an R class for its package and each AAR's, and the
# test_config.properties through which Robolectric reads that table.
set -euo pipefail
t=target
framework=/usr/share/android-framework-res/framework-res.apk
res=() packages=()
manifest_package() { sed -n 's/.* package="\([^"]*\)".*/\1/p' "$1"; }
for aar in "$t"/aar/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" 'androidx/*' -d "$t/classes"
  packages+=("$(manifest_package "$dir/AndroidManifest.xml")")
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  # This aapt stops at <id name="x"/> ("Found tag id where item is expected").
  values="$dir/res/values/values.xml"
  [ ! -f "$values" ] || sed -i 's/<id name=/<item type="id" name=/' "$values"
done

rm -rf "$t/r" && mkdir -p "$t/r"
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -F "$t/resources.ap_" -J "$t/r" --extra-packages "$(IFS=:; echo "${packages[*]}")"

# This aapt writes one R.java at the root of -J: a copy of it serves each package, ours included.
for package in "$(manifest_package src/main/AndroidManifest.xml)" "${packages[@]}"; do
  mkdir -p "$t/generated-sources/r/${package//.//}"
  sed "s/^package .*;/package $package;/" "$t/r/R.java" > "$t/generated-sources/r/${package//.//}/R.java"
done

mkdir -p "$t/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > "$t/test-classes/com/android/tools/test_config.properties"
