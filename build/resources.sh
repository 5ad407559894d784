#!/bin/sh
# Unpacks the aar dependencies and runs Debian's aapt on the app's resources:
# generates com.privetix.coolpixel.R and the resource file that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
mkdir -p target/generated-sources/r target/classes target/test-classes/com/android/tools src/main/assets
for aar in target/aar/*.aar; do
	name=$(basename "$aar" .aar)
	rm -rf "target/aar/$name" && mkdir -p "target/aar/$name"
	unzip -q -o -d "target/aar/$name" "$aar"
done
unzip -q -o -d target/classes target/aar/acra-4.9.2/classes.jar
unzip -q -o -d target/classes target/aar/supertoasts-1.3.4/classes.jar
aapt package -f -m --auto-add-overlay --extra-packages com.github.johnpersano.supertoasts \
	-M src/main/AndroidManifest.xml -S src/main/res -S target/aar/supertoasts-1.3.4/res -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk \
	-J target/generated-sources/r -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.privetix.coolpixel
EOT
