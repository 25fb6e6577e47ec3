#!/bin/bash
# Compiles the build's sources (src/main/java less build/left-out.txt) plus the named extra paths
# (relative to src/main/java, files or folders) and stubs/, and prints the errors of the named
# paths. Kotlin files that fail are dropped and kotlinc runs again so that javac runs too.
# Usage: build/check.sh NAME PATH... (NAME picks a private work folder /tmp/chk-NAME)
cd "$(dirname "$0")/.."
# at most three checks at once (memory): wait for a free slot
if [ -z "$CHK_SLOT" ]; then while :; do for s in 1 2 3; do CHK_SLOT=$s flock -n -E 99 /tmp/chk-slot$s "$0" "$@"; r=$?; [ $r != 99 ] && exit $r; done; sleep 10; done; fi
N=$1; shift; W=/tmp/chk-$N; rm -rf $W; mkdir -p $W/src $W/kout $W/jout $W/r
cp -r src/main/java/. $W/src/
(cd $W/src && xargs -d "\n" rm -f < /work/main/build/left-out.txt)
for p in "$@"; do mkdir -p "$W/src/$(dirname $p)"; cp -r "src/main/java/$p" "$W/src/$(dirname $p)/"; done
R=~/.m2/repository
# class paths: the app's compile class path (after one `mvn test` has filled ~/.m2) and kotlinc's own
[ -f /tmp/cp3.txt ] || (cd app && mvn -q -B dependency:build-classpath -DincludeScope=compile -Dmdep.outputFile=/tmp/cp3.txt >/dev/null)
[ -f /tmp/kcp.txt ] || ls $R/org/jetbrains/kotlin/{kotlin-compiler-embeddable,kotlin-script-runtime,kotlin-daemon-embeddable}/1.9.24/*.jar $R/org/jetbrains/kotlin/kotlin-stdlib/1.9.24/kotlin-stdlib-1.9.24.jar $R/org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar $R/org/jetbrains/intellij/deps/trove4j/1.0.20200330/*.jar $R/org/jetbrains/annotations/13.0/*.jar | paste -sd: > /tmp/kcp.txt
CP=$(cat /tmp/cp3.txt)
(cd app && sed "s#target/generated-sources/r#$W/r#; s#target/resources.ap_#$W/res.ap_#" ../build/android-res.sh | sh) > $W/aapt.log 2>&1 || { echo "aapt failed:"; cat $W/aapt.log; }
mkdir -p $W/proto && protoc -Isrc/main/proto --java_out=$W/proto src/main/proto/*.proto
PL=$R/org/jetbrains/kotlin/kotlin-parcelize-compiler/1.9.24/kotlin-parcelize-compiler-1.9.24.jar
mine() { if [ $# = 0 ]; then cat; else grep -E "^$W/src/($(echo "$@" | tr ' ' '|'))"; fi; }
for i in 1 2 3 4 5; do
  java -Xmx3g -cp $(cat /tmp/kcp.txt) org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -jvm-target 17 -Xplugin=$PL -Xnullability-annotations=@android.annotation:warn -d $W/kout -classpath $CP $W/src stubs $W/r $W/proto > $W/k$i.log 2>&1 && break
  [ $i = 1 ] && { echo "== kotlin errors in the named paths:"; grep -E 'error:' $W/k1.log | mine "$@" | sed "s#$W/src/##" | head -300; grep -A3 '^error: supertypes' $W/k1.log; }
  bad=$({ grep -oE "^$W/src/[^:]+" $W/k$i.log; for c in $(grep -oE '^    class [A-Za-z0-9_.$]+' $W/k$i.log | awk '{print $2}' | tr -d ,); do ls $W/src/$(echo $c | tr . /).* 2>/dev/null; done; } | sort -u)
  [ -z "$bad" ] && { echo "kotlin failed outside src:"; grep error: $W/k$i.log | head; exit 1; }
  rm -f $bad
done
find $W/src stubs $W/r $W/proto -name '*.java' > $W/jfiles
javac -J-Xmx3g -encoding UTF-8 -nowarn -Xmaxerrs 100000 -proc:full -processorpath $R/org/projectlombok/lombok/1.18.30/lombok-1.18.30.jar -d $W/jout -cp $W/kout:$CP @$W/jfiles > $W/j.log 2>&1
echo "== javac errors in the named paths (stubs/ too):"; grep -A2 -E ': error:' $W/j.log | grep -E -A2 "^($W/src/|stubs/)" | sed "s#$W/src/##" | head -400
echo "== done; full logs in $W"
