#!/usr/bin/env bash
# Probe of the core cycle (run from the checkout root): compiles once with the cycle files and every
# new file taken out of build/excludes.txt (plus the files listed in the file named by INC), then puts
# the list back and prints the compile errors per file. Usage: [INC=list] bash build/probe_cycle.sh
set -u
cp build/excludes.txt /tmp/excl.$$
git ls-tree -r --name-only $(git rev-list --max-parents=0 HEAD) src/main/java | sed 's|src/main/java/||' | sort > /tmp/first.$$
grep -hE "^cycle " ../shared/parts/*.txt | awk '{print $2}' | sed 's|src/main/java/||' | sort > /tmp/cyc.$$
grep -vxFf /tmp/cyc.$$ build/excludes.txt | grep -xFf /tmp/first.$$ > /tmp/ex.$$
[ -n "${INC:-}" ] && { grep -vxFf "$INC" /tmp/ex.$$ > /tmp/ex2.$$; mv /tmp/ex2.$$ /tmp/ex.$$; }
cp /tmp/ex.$$ build/excludes.txt
mvn -o -q test -DskipTests > /tmp/probe.$$.log 2>&1
cp /tmp/excl.$$ build/excludes.txt
echo "log: /tmp/probe.$$.log"
grep -E "ERROR.*(file:|\.java:\[)" /tmp/probe.$$.log | grep -v "\[1;31m" | sed -E 's/.*staged-src\/([^:]+):.*/\1/' | sort | uniq -c | sort -rn | head -40
