#!/usr/bin/env bash
# Starts the app: its launcher activity in Robolectric against the stub server, printing the
# screen it ends on and what that screen shows.
set -uo pipefail
cd "$(dirname "$0")/.."
log=$(mktemp)
if mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false >"$log" 2>&1; then
  grep -E '^(Starting|Launched|Opened|Screen shown|Home grid)' "$log"
else
  tail -n 40 "$log"
  exit 1
fi
