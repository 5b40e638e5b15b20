#!/usr/bin/env bash
# Compiles the whole tree, the files build/excluded.txt lists too, and prints the number of
# compiler errors per package and in all. Kotlin is compiled first; javac's errors are counted
# only where Kotlin compiled, so the Java count shows once Kotlin has none. The files in
# build/left-out.txt (library R pieces that the generated R classes replace, code that stays out)
# are left out here too.
cd "$(dirname "$0")/.."
log=target/count-errors.log
mkdir -p target
mvn -B -ntp -Dapp.exclusions=build/left-out.txt compile -Dmaven.compiler.maxerrs=100000 > "$log" 2>&1
# Maven prints each error twice (as it comes and in the summary): count each once
errors() { grep -E '^\[ERROR\] (file://)?/.*(\.kt|\.java)' "$log" | sort -u; }
errors \
  | sed -E 's#^\[ERROR\] (file://)?##; s#.*/target/included-src/##; s#:.*##; s#/[^/]*$##; s#/#.#g' \
  | sort | uniq -c | sort -rn
echo "in all: $(errors | wc -l)"
