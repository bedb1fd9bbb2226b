#!/usr/bin/env python3
"""Stand-in for Dailymotion's API, which can't be reached here.

Serves over HTTPS, from videos.json beside it:
  GET /user/{name}/videos and GET /playlist/{id}/videos -> {"list": [...]}, each video with only
  the fields named by the `fields` parameter, at most `limit` of them; 404 for an unknown source.
  GET /thumb.png -> the thumbnail that every video names.
Usage: server.py CERT KEY [PORT]
"""
import http.server
import json
import os
import ssl
import sys
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "videos.json")) as f:
    DATA = json.load(f)


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        parts = url.path.strip("/").split("/")
        if url.path == "/thumb.png":
            with open(os.path.join(HERE, "thumb.png"), "rb") as f:
                return self.answer(200, "image/png", f.read())
        if len(parts) != 3 or parts[2] != "videos" or parts[1] not in DATA.get(parts[0], {}):
            return self.answer(404, "application/json", b'{"error": "not found"}')
        query = parse_qs(url.query)
        fields = query.get("fields", ["id"])[0].split(",")
        limit = int(query.get("limit", ["10"])[0])
        videos = DATA[parts[0]][parts[1]][:limit]
        found = [{k: v[k] for k in fields if k in v} for v in videos]
        self.answer(200, "application/json", json.dumps({"list": found}).encode())

    def answer(self, status, kind, body):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[3]) if len(sys.argv) > 3 else 443
    server = http.server.ThreadingHTTPServer(("127.0.0.1", port), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(sys.argv[1], sys.argv[2])
    server.socket = context.wrap_socket(server.socket, server_side=True)
    server.serve_forever()
