set -e
cd target
pkgs=com.kwad.sdk
for a in dependency/*.aar; do
  d=x/$(basename $a .aar)
  mkdir -p $d
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
done
rm -rf x/utilcodex-*/res
for d in x/*/res; do
  res="$res -S $d"
  pkgs=$pkgs:$(grep -o 'package="[^"]*' ${d%res}AndroidManifest.xml | cut -c10-)
done
mkdir -p r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_ --extra-packages $pkgs
echo "android_resource_apk=$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
