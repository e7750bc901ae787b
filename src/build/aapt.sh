#!/bin/sh
# Called by exec-maven-plugin (generate-sources) from the project dir, after
# dependency:copy-dependencies put every AAR into target/aar/.
# Unpacks the AARs, puts their classes into target/classes, links all res/ with
# aapt into target/resources.ap_, compiles R for the app and every library package,
# and points Robolectric at the result.
set -e
T=target
res="-S src/main/res"
pkgs=com.zm.sport_zy
mkdir -p $T/classes $T/r $T/test-classes/com/android/tools
for a in $T/aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $T/classes; done
  [ ! -d $d/res ] || res="$res -S $d/res"
  # aapt 1 knows no <id name=..> tag and rejects a format on android: attrs in styleables
  find $d -path '*/res/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/r --custom-package com.ys.peaswalk --extra-packages $pkgs -F $T/resources.ap_
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/r -name R.java)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ys.peaswalk
P
