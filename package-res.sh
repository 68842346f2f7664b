#!/usr/bin/env bash
# Links src/main/res into target/app.apk with the ids of R.java, and points Robolectric at it.
# Run by pom.xml: package-res.sh ANDROID_ALL_JAR MONITOR_AAR
set -euo pipefail
t=$PWD/target
mkdir -p "$t/res" "$t/test-classes/com/android/tools"
# type name id, a line for each field of R.java
awk '/ class [a-z]+ /{t=$5} / int /{sub(";", "", $6); print t, $4, $6}' src/main/java/com/zaltario/puntajex/R.java > "$t/ids"
awk '{n=$2; if ($1 == "style") gsub("_", ".", n); printf "com.zaltario.puntajex:%s/%s = 0x%x\n", $1, n, $3}' "$t/ids" > "$t/stable-ids"
aapt2 compile --dir src/main/res -o "$t/res/app.zip"
aapt2 link -o "$t/app.apk" -I "$1" --manifest src/main/AndroidManifest.xml --stable-ids "$t/stable-ids" "$t"/res/*.zip
(cd "$t" && jar xf "$2" classes.jar)
printf '%s\n' "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" "android_resource_apk=$t/app.apk" \
  android_custom_package=com.zaltario.puntajex > "$t/test-classes/com/android/tools/test_config.properties"
