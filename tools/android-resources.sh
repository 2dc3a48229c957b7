#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project directory, after
# maven-dependency-plugin copied the AARs to target/aar/<scope>/<groupId>.<artifactId>.aar.
# 1. unpacks each AAR; puts its classes.jar (and libs/*.jar) classes into target/classes
#    (test-scope AARs: into target/test-classes), since Maven puts no AAR on a class path;
# 2. runs aapt over src/main/res + every AAR's res/: R.java for the app, for Albert.gnss and for
#    each library package with resources (target/generated-sources/r) and the resources apk that
#    Robolectric loads (target/resources.ap_).
set -eu
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
RES="" PKGS="Albert.gnss"
for scope in compile provided runtime test; do
  [ -d $T/aar/$scope ] || continue
  out=$T/classes
  [ $scope = test ] && out=$T/test-classes
  mkdir -p $out
  for aar in $T/aar/$scope/*.aar; do
    d=$T/aar/unpacked/$(basename "$aar" .aar)
    if [ ! -f $d/.done ] || [ "$aar" -nt $d/.done ]; then
      rm -rf $d && mkdir -p $d && unzip -q -o "$aar" -d $d
      for jar in $d/classes.jar $d/libs/*.jar; do
        [ ! -f "$jar" ] || unzip -q -o "$jar" -d $out
      done
      touch $d/.done
    fi
    if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
      RES="$RES -S $d/res"
      PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1)"
    fi
  done
done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
# -S order = priority: the app's res first, then the libraries (overlays, hence --auto-add-overlay).
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res $RES $ASSETS \
  --extra-packages "$PKGS" \
  -J $T/generated-sources/r \
  -F $T/resources.ap_
