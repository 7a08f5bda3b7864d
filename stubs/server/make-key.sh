#!/usr/bin/env bash
# Stand-in server's TLS key, made at build time (no key file is committed): one PKCS12 store that the
# stub server serves with and the tests and the start command trust.
set -euo pipefail
store=target/stub-server.p12
[ -f "$store" ] && exit 0
hosts=$(awk '{printf "%sdns:%s", (NR>1?",":""), $2}' stubs/server/hosts)
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=config.example \
  -ext "SAN=$hosts" -storetype PKCS12 -keystore "$store" -storepass stubpass -keypass stubpass >/dev/null
