#!/usr/bin/env bash
# Builds the app with Maven, Debian's aapt (v1) and Robolectric.
#   bash tools/build.sh test    install what is missing, link resources, run the tests
#   bash tools/build.sh start   same set-up, then open the launcher activity and follow its screens
#                               (PNGs in target/screens/)
#   bash tools/build.sh deps|res   only the install step / only the resource link
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
M2=${M2_REPO:-$HOME/.m2/repository}
MVN="mvn -B -Dstyle.color=never -Dmaven.repo.local=$M2"
GEN=target/generated-sources/aapt
ANDROID_JAR=org.robolectric:android-all:14-robolectric-10818077   # API 34 framework that aapt 1 can read

# Every AAR of the closure (same versions as pom.xml), highest-level first: the first -S wins in aapt.
AARS="
com.google.android.material:material:1.9.0
com.getkeepsafe.taptargetview:taptargetview:1.13.3
com.github.bumptech.glide:glide:4.16.0
com.github.bumptech.glide:gifdecoder:4.16.0
androidx.appcompat:appcompat:1.5.0
androidx.appcompat:appcompat-resources:1.5.0
androidx.constraintlayout:constraintlayout:2.0.1
androidx.viewpager2:viewpager2:1.0.0
androidx.fragment:fragment:1.3.6
androidx.activity:activity:1.5.0
androidx.recyclerview:recyclerview:1.1.0
androidx.coordinatorlayout:coordinatorlayout:1.1.0
androidx.drawerlayout:drawerlayout:1.1.1
androidx.cardview:cardview:1.0.0
androidx.transition:transition:1.2.0
androidx.dynamicanimation:dynamicanimation:1.0.0
androidx.viewpager:viewpager:1.0.0
androidx.emoji2:emoji2-views-helper:1.2.0
androidx.emoji2:emoji2:1.2.0
androidx.legacy:legacy-support-core-utils:1.0.0
androidx.loader:loader:1.0.0
androidx.localbroadcastmanager:localbroadcastmanager:1.0.0
androidx.print:print:1.0.0
androidx.documentfile:documentfile:1.0.0
androidx.cursoradapter:cursoradapter:1.0.0
androidx.customview:customview:1.1.0
androidx.vectordrawable:vectordrawable-animated:1.1.0
androidx.vectordrawable:vectordrawable:1.1.0
androidx.exifinterface:exifinterface:1.3.6
androidx.interpolator:interpolator:1.0.0
androidx.lifecycle:lifecycle-viewmodel-savedstate:2.5.0
androidx.lifecycle:lifecycle-viewmodel:2.5.0
androidx.lifecycle:lifecycle-livedata:2.0.0
androidx.lifecycle:lifecycle-livedata-core:2.5.0
androidx.lifecycle:lifecycle-process:2.4.1
androidx.lifecycle:lifecycle-runtime:2.5.0
androidx.savedstate:savedstate:1.2.0
androidx.startup:startup-runtime:1.1.1
androidx.core:core-ktx:1.8.0
androidx.core:core:1.8.0
androidx.arch.core:core-runtime:2.1.0
androidx.versionedparcelable:versionedparcelable:1.1.1
androidx.annotation:annotation-experimental:1.1.0
androidx.tracing:tracing:1.0.0
androidx.test:monitor:1.8.0
"

get() { mkdir -p target; $MVN -q dependency:get -Dtransitive=false -Dartifact="$1" >target/get.log 2>&1 || { cat target/get.log; exit 1; }; }
dir_of() { local g a v; IFS=: read -r g a v <<<"$1"; echo "$M2/${g//.//}/$a/$v"; }

deps() {
  if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt unzip >/dev/null
  fi
  local c a v d
  for c in $AARS; do
    IFS=: read -r _ a v <<<"$c"; d=$(dir_of "$c")
    [ -f "$d/$a-$v.aar" ] || get "$c:aar"
    # Maven asks for AARs as jars: the AAR's classes.jar stands in as that jar.
    [ -f "$d/$a-$v.jar" ] || { unzip -p "$d/$a-$v.aar" classes.jar >"$d/$a-$v.jar.tmp" && mv "$d/$a-$v.jar.tmp" "$d/$a-$v.jar"; }
  done
  d=$(dir_of "$ANDROID_JAR")
  [ -f "$d/android-all-${ANDROID_JAR##*:}.jar" ] || get "$ANDROID_JAR"
}

res() {
  local c a v d out pkgs="" sdirs=() cfg=target/generated-test-resources/com/android/tools/test_config.properties
  # skip when the linked package is newer than everything it is made from
  if [ -f "$cfg" ] && [ -z "$(find src/main/AndroidManifest.xml src/main/res src/main/assets tools -newer target/resources.ap_ 2>/dev/null)" ]; then return; fi
  for c in $AARS; do
    IFS=: read -r _ a v <<<"$c"; d=$(dir_of "$c"); out=target/aar/$a-$v
    if [ ! -f "$out/AndroidManifest.xml" ]; then
      rm -rf "$out"; mkdir -p "$out"
      unzip -q -o "$d/$a-$v.aar" 'res/*' AndroidManifest.xml -d "$out" 2>/dev/null || unzip -q -o "$d/$a-$v.aar" AndroidManifest.xml -d "$out"
      [ -d "$out/res" ] && perl tools/aapt1-res.pl "$out/res"
    fi
    [ -d "$out/res" ] && sdirs+=(-S "$out/res")
    pkgs+=":$(grep -o 'package="[^"]*"' "$out/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  done
  pkgs=$(tr ':' '\n' <<<"${pkgs#:}" | sort -u | paste -sd:)
  local assets=() app_pkg
  [ -d src/main/assets ] && assets=(-A src/main/assets)
  rm -rf "$GEN"; mkdir -p "$GEN"
  aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${sdirs[@]}" "${assets[@]}" \
    --auto-add-overlay --extra-packages "$pkgs" \
    -I "$(dir_of "$ANDROID_JAR")/android-all-${ANDROID_JAR##*:}.jar" \
    -J "$GEN" -F target/resources.ap_ >target/aapt.log 2>&1 || { cat target/aapt.log; exit 1; }
  # Robolectric (binary resources) finds the linked package through this classpath file.
  app_pkg=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  mkdir -p "${cfg%/*}"
  cat >"$cfg" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$ROOT/target/resources.ap_
android_custom_package=$app_pkg
EOF
}

case "${1:-test}" in
  deps) deps ;;
  res) res ;;
  test) deps; res; $MVN test ;;
  start) deps; res; $MVN test -Dtest=StartScreens
         ls target/screens ;;
  *) echo "usage: $0 [test|start|deps|res]" >&2; exit 2 ;;
esac
