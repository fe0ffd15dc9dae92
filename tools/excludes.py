#!/usr/bin/env python3
"""Reads or rewrites the list of files kept out of the build in pom.xml.

  tools/excludes.py             prints the list
  tools/excludes.py set FILE    replaces it with FILE's lines (paths under src/main/java)
"""
import re, sys

POM = "pom.xml"
BEGIN, END = "<!-- BEGIN files not yet in the build -->", "<!-- END files not yet in the build -->"


def main():
    pom = open(POM, encoding="utf-8").read()
    head, rest = pom.split(BEGIN)
    body, tail = rest.split(END)
    if len(sys.argv) == 1:
        for name in re.findall(r'<exclude name="([^"]+)"', body):
            print(name)
        return
    names = sorted({l.strip() for l in open(sys.argv[2], encoding="utf-8") if l.strip()})
    indent = head[head.rfind("\n") + 1:]
    lines = "".join('\n%s<exclude name="%s" unless="all.sources"/>' % (indent, n) for n in names)
    open(POM, "w", encoding="utf-8").write(head + BEGIN + lines + "\n" + indent + END + tail)


if __name__ == "__main__":
    main()
