#!/bin/bash
# Unpacks each AAR dependency (copied to target/aar by Maven), puts its classes into target/classes,
# and runs aapt over the app's and the AARs' resources to make R for every package.
set -e
t=target
res=(-S src/main/res)
pk=()
mkdir -p $t/classes
for f in $t/aar/*.aar; do
  d=${f%.aar}
  rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "../$(basename "$f")")
  (cd $t/classes && jar xf "../aar/$(basename "$d")/classes.jar")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pk+=("$p")
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  ${extra:+--extra-packages "$extra"} -F $t/resources.ap_
mkdir -p $t/classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_custom_package=com.draravo.YouMiWalk\n' "$PWD/$t/resources.ap_" > $t/classes/com/android/tools/test_config.properties
