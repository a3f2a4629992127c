#!/usr/bin/env bash
# Run by the build (pom.xml, generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aar/{main,test}, puts their classes on the class path (main AARs into target/classes,
# test AARs into target/test-classes), then has aapt make R for the app and for every AAR package,
# and the resource package target/resources.ap_ (with the assets) that Robolectric loads.
# Usage: android-res.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
out=$1; framework=$2
res="-S src/main/res"; pkgs=""
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
for kind in main test; do
  classes=$out/classes; [ $kind = test ] && classes=$out/test-classes
  for aar in "$out"/aar/$kind/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}; rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
    [ $kind = main ] || continue
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)"
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -A src/main/assets \
  -I "$framework" -J "$out/generated-sources/r" --extra-packages "${pkgs#:}" -F "$out/resources.ap_"
