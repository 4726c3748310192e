#!/bin/sh
# Build step (see pom.xml): unpacks the aars into target/classes and makes R with Debian's aapt.
set -e
cd target
rm -rf aar gen
mkdir -p aar gen classes
res=
pk=
for a in dependency/*.aar; do
    d=aar/$(basename $a .aar)
    unzip -qo $a -d $d
    unzip -qo $d/classes.jar -d classes
    [ -d $d/res ] && res="$res -S $d/res"
    pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
sed -i 's/<id name=/<item type="id" name=/' aar/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F lettere.apk --extra-packages ${pk#:}
javac -nowarn -d classes $(find gen -name R.java)
