#!/usr/bin/env bash
# Run by Maven in an app module's folder: unpacks the AARs that dependency:copy-dependencies left in
# target/aar, puts their classes on the class path, has aapt make R and the resource package, and
# points Robolectric at the manifest and that package.
set -euo pipefail
framework=$1
rm -rf target/aar-unpacked
for aar in target/aar/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "target/aar-unpacked/$name"
    unzip -q -o "$aar" -d "target/aar-unpacked/$name"
    case $name in
        androidx.*) classes=target/test-classes ;; # Robolectric's own AARs
        *) classes=target/classes ;;
    esac
    for jar in "target/aar-unpacked/$name"/classes.jar "target/aar-unpacked/$name"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
    -S target/aar-unpacked/com.android.support.appcompat-v7/res \
    -S target/aar-unpacked/com.android.support.support-compat/res \
    -S target/aar-unpacked/com.android.support.coordinatorlayout/res \
    -A src/main/assets -I "$framework" -J target/generated-sources/r -F target/resources.ap_ \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" \
    > target/test-classes/com/android/tools/test_config.properties
