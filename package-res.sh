#!/usr/bin/env bash
# Links src/main/res and the npm packages' images and fonts that R.java names into target/app.apk,
# with the ids of R.java, and points Robolectric at it.
# Run by pom.xml: package-res.sh ANDROID_ALL_JAR MONITOR_AAR
set -euo pipefail
t=$PWD/target
mkdir -p "$t/res" "$t/npm" "$t/test-classes/com/android/tools"
# type name id, a line for each field of R.java
awk '/ class [a-z]+ /{t=$5} / int /{sub(";", "", $6); print t, $4, $6}' src/main/java/com/zaltario/puntajex/R.java > "$t/ids"
awk '{n=$2; if ($1 == "style") gsub("_", ".", n); printf "com.zaltario.puntajex:%s/%s = 0x%x\n", $1, n, $3}' "$t/ids" > "$t/stable-ids"
aapt2 compile --dir src/main/res -o "$t/res/app.zip"
# unpack NPM_PACKAGE FOLDER...: packs it once, and puts its own files where the app held them, under target/app
unpack() {
  local tgz=$t/npm/$(npm pack -q --pack-destination "$t/npm" "$1" | tail -1)
  for d in "${@:2}"; do mkdir -p "$t/app/$d" && tar xzf "$tgz" -C "$t/app/$d" --strip-components=1; done
}
unpack expo-router@5.1.4 node_modules/expo-router
unpack @react-navigation/elements@2.3.8 node_modules/@react-navigation/{bottom-tabs,native-stack}/node_modules/@react-navigation/elements
unpack @expo/vector-icons@14.1.0 node_modules/@expo/vector-icons
# each file whose name, made as the app made it, R.java holds, goes to target/bundled/TYPE/NAME.EXT
(cd "$t/app" && find node_modules -type f) | awk 'NR == FNR {type[$2] = $1; next}
  {n = tolower("app_assets_" $0); sub(/\.[^.\/]*$/, "", n); gsub("/", "_", n); gsub(/[^a-z0-9_]/, "", n)
   if (n in type) print $0, type[n] "/" n}' "$t/ids" - | while read -r f n; do
  mkdir -p "$t/bundled/${n%/*}" && cp "$t/app/$f" "$t/bundled/$n.${f##*.}"
done
aapt2 compile --no-crunch --dir "$t/bundled" -o "$t/res/bundled.zip"
aapt2 link -o "$t/app.apk" -I "$1" --manifest src/main/AndroidManifest.xml --stable-ids "$t/stable-ids" "$t"/res/*.zip
(cd "$t" && jar xf "$2" classes.jar)
printf '%s\n' "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" "android_resource_apk=$t/app.apk" \
  android_custom_package=com.zaltario.puntajex > "$t/test-classes/com/android/tools/test_config.properties"
