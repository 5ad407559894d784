#!/bin/sh
# Unpacks the aar dependencies and runs Debian's aapt on the app's resources:
# generates com.privetix.coolpixel.R and the resource file that Robolectric reads.
# Argument: the android-all jar, against which the add-on stand-in (stubs/addon) is compiled into
# the asset paidashi/PaidashiAddon.apk (its manifest packaged by aapt, then its classes) in
# target/assets, beside src/main/assets.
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
for name in support-compat-25.4.0 support-core-utils-25.4.0 support-core-ui-25.4.0 support-fragment-25.4.0 support-media-compat-25.4.0 multidex-1.0.1; do
	unzip -q -o -d target/classes "target/aar/$name/classes.jar"
done
rm -rf target/assets target/addon-classes && mkdir -p target/assets/paidashi target/addon-classes
cp -R src/main/assets/. target/assets/
javac -nowarn -encoding UTF-8 --release 17 -cp "$1" -d target/addon-classes $(find stubs/addon -name '*.java')
aapt package -f -M stubs/addon/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
	-F target/assets/paidashi/PaidashiAddon.apk
jar uf target/assets/paidashi/PaidashiAddon.apk -C target/addon-classes .
aapt package -f -m --auto-add-overlay --extra-packages com.github.johnpersano.supertoasts:android.support.compat:android.support.mediacompat \
	-M src/main/AndroidManifest.xml -S src/main/res -S target/aar/supertoasts-1.3.4/res -A target/assets \
	-S target/aar/support-compat-25.4.0/res -S target/aar/support-media-compat-25.4.0/res \
	-I /usr/share/android-framework-res/framework-res.apk \
	-J target/generated-sources/r -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/target/assets
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.privetix.coolpixel
EOT
# key and self-signed certificate of the stand-in VendorServer's https:// hosts, and a trust store holding the certificate
rm -f target/vendor-keys.p12 target/vendor-trust.p12
keytool -genkeypair -keystore target/vendor-keys.p12 -storetype PKCS12 -storepass changeit -alias vendor -keyalg RSA \
	-dname CN=vendor -validity 3650 -ext SAN=dns:www.video-host.example,dns:m.coinshop.example,dns:api.coinshop.example,dns:auth.example,dns:games.example,dns:app-server.example
keytool -exportcert -keystore target/vendor-keys.p12 -storepass changeit -alias vendor \
	| keytool -importcert -noprompt -keystore target/vendor-trust.p12 -storetype PKCS12 -storepass changeit -alias vendor
