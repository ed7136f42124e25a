#!/usr/bin/env python3
"""Stand-in for the game's two servers, which can't be had here.

The tracking server takes POST /event with the form fields method and data (data is JSON). The
question server takes POST /rest/category/{id}/question whose form body is a question's JSON.
This one plays both on 127.0.0.1, port 80 unless another is given (stubs/hosts points both names
here): it prints each request it takes and answers 200 for those, 400 or 404 for anything else.

Run: python3 stubs/servers.py [port]
"""
import json
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl

QUESTION_PATH = re.compile(r'/rest/category/(\d+)/question$')
QUESTION_FIELDS = ('question', 'allowedTime', 'correctAnswer', 'wrongAnswer1', 'wrongAnswer2', 'wrongAnswer3')


def parse_json(text):
    try:
        return json.loads(text)
    except (TypeError, ValueError):
        return None


class Handler(BaseHTTPRequestHandler):

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length', 0))).decode('utf-8')
        fields = parse_qsl(body, keep_blank_values=True)
        if self.path == '/event':
            form = dict(fields)
            taken = 'method' in form and parse_json(form.get('data')) is not None
        elif QUESTION_PATH.match(self.path):
            question = parse_json(fields[0][0]) if len(fields) == 1 else None
            taken = isinstance(question, dict) and all(key in question for key in QUESTION_FIELDS)
        else:
            self.answer(404)
            return
        if taken:
            print('POST %s %s' % (self.path, dict(fields)), flush=True)
        self.answer(200 if taken else 400)

    def do_GET(self):
        self.answer(404)

    def answer(self, status):
        self.send_response(status)
        self.send_header('Content-Length', '0')
        self.end_headers()

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 80
    print('Serving the tracking and question servers on 127.0.0.1:%d' % port, flush=True)
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
