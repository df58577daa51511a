#!/usr/bin/env python3
"""Stand-in for the app's backend API server (the real one can't be had here).

Keeps its data in memory, seeded from data.json beside it, and computes each answer from the
request. GET /api/<method>?uid=..&.. answers {"code": 0, "msg": "", "info": [...]}; GET
/files/<name> serves a file of files/ with its length. Usage: python3 server.py [port]
"""
import hashlib
import json
import os
import random
import sys
import time
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
    DATA = json.load(f)
NEXT_ID = [max(int(g['id']) for g in DATA['greetings']) + 1]


def answer(code=0, msg='', info=()):
    return {'code': code, 'msg': msg, 'info': list(info)}


def get_rlhs_sign(q, uid, base):
    name, card_no = q.get('name'), q.get('cardno')
    if not name or not card_no:
        return answer(1001, '请输入姓名和身份证号')
    face = DATA['face']
    nonce = uuid.uuid4().hex
    order_no = 'order%d%s' % (time.time() * 1000, uuid.uuid4().hex[:6])
    values = sorted([face['appid'], uid, nonce, order_no, name, card_no, face['version']])
    sign = hashlib.sha1(''.join(values).encode('utf-8')).hexdigest().upper()
    return answer(info=[{'faceid': 'face' + uuid.uuid4().hex, 'appid': face['appid'], 'nonce': nonce,
                         'orderno': order_no, 'sign': sign, 'licence': face['licence']}])


def set_user_auth(q, uid, base):
    record = {k: q.get(k) for k in ('name', 'mobile', 'cardno')}
    if not all(record.values()):
        return answer(1001, '请填写完整的实名信息')
    record['status'] = '0'
    DATA['auth'][uid] = record
    return answer(0, '提交成功，请等待审核')


def lian_xin_line_user(q, uid, base):
    users = [dict(u, avatar=base + u['avatar'], avatar_thumb=base + u['avatar_thumb'])
             for u in DATA['users'] if u['online'] and u['id'] != uid]
    for u in users:
        del u['online']
    return answer(info=users)


def greetings(uid, kind):
    return [g for g in DATA['greetings'] if g['uid'] == uid and g['type'] == kind]


def get_random_sayhi(q, uid, base):
    texts = greetings(uid, 'text')
    if not texts:
        return answer(1001, '请先添加文字招呼')
    return answer(info=[{'str': random.choice(texts)['content']}])


def get_sayhello_lists(q, uid, base):
    out = []
    for g in greetings(uid, q.get('type')):
        g = {k: v for k, v in g.items() if k not in ('uid', 'type')}
        if 'length' in g:
            g['content'] = base + g['content']
        out.append(g)
    return answer(info=out)


def add_sayhello_text(q, uid, base):
    content = (q.get('content') or '').strip()
    if not content:
        return answer(1001, '招呼内容不能为空')
    DATA['greetings'].append({'id': str(NEXT_ID[0]), 'uid': uid, 'type': 'text', 'content': content})
    NEXT_ID[0] += 1
    return answer(0, '添加成功')


def del_sayhello(q, uid, base):
    for g in DATA['greetings']:
        if g['id'] == q.get('id') and g['uid'] == uid:
            DATA['greetings'].remove(g)
            return answer(0, '删除成功')
    return answer(1001, '招呼不存在')


METHODS = {'getRlhsSign': get_rlhs_sign, 'setUserAuth': set_user_auth, 'lianXinLineUser': lian_xin_line_user,
           'getRandomSayhi': get_random_sayhi, 'getSayhelloLists': get_sayhello_lists,
           'addSayhelloText': add_sayhello_text, 'delSayhello': del_sayhello}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        parts = url.path.strip('/').split('/')
        if len(parts) == 2 and parts[0] == 'files':
            path = os.path.join(HERE, 'files', parts[1])
            if parts[1].startswith('.') or not os.path.isfile(path):
                return self.send_error(404)
            with open(path, 'rb') as f:
                self.send(f.read(), 'application/octet-stream')
        elif len(parts) == 2 and parts[0] == 'api' and parts[1] in METHODS:
            q = {k: v[0] for k, v in parse_qs(url.query).items()}
            base = 'http://%s/' % self.headers.get('Host')
            body = METHODS[parts[1]](q, q.get('uid', ''), base)
            self.send(json.dumps(body, ensure_ascii=False).encode('utf-8'), 'application/json; charset=utf-8')
        else:
            self.send_error(404)

    def send(self, body, content_type):
        self.send_response(200)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    print('stand-in server on http://127.0.0.1:%d/' % port, flush=True)
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
