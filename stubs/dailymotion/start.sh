#!/usr/bin/env bash
# Starts the stand-in Dailymotion API (server.py) on 127.0.0.1:443 and returns once it answers.
# Makes, when missing, generated/: a certificate for api.dailymotion.com, the trust store and the
# hosts file that the tests' JVM is handed (pom.xml's surefire argLine). Writes generated/server.pid.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p generated
if [ ! -f generated/trust.p12 ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=api.dailymotion.com \
    -addext subjectAltName=DNS:api.dailymotion.com -keyout generated/key.pem -out generated/cert.pem 2>/dev/null
  keytool -importcert -noprompt -alias api -file generated/cert.pem -keystore generated/trust.p12 \
    -storetype PKCS12 -storepass standin >/dev/null 2>&1
fi
printf '127.0.0.1 api.dailymotion.com\n127.0.0.1 localhost\n' > generated/hosts
python3 server.py generated/cert.pem generated/key.pem > generated/server.log 2>&1 &
echo $! > generated/server.pid
for _ in $(seq 50); do
  if curl -sf --cacert generated/cert.pem --resolve api.dailymotion.com:443:127.0.0.1 \
      https://api.dailymotion.com/playlist/x43zbx/videos >/dev/null; then
    exit 0
  fi
  sleep 0.2
done
echo "stand-in Dailymotion API did not answer; see stubs/dailymotion/generated/server.log" >&2
exit 1
