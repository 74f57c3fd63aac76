# Writes a library R.java holding only the symbols the library's R.txt lists, with the
# final ids that aapt gave them in the app (app R.txt = first file, library R.txt = second).
# usage: awk -v pkg=androidx.appcompat -f r-from-symbols.awk app/R.txt lib/R.txt [lib2/R.txt...] > R.java
FNR == NR { k = $2 " " $3; kind[k] = $1; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
{
  k = $2 " " $3
  if (!(k in val) || (k in done)) next     # dropped by the merge, or listed by an earlier R.txt
  done[k] = 1
  if (!($2 in seen)) { seen[$2] = 1; types[++nt] = $2 }
  body[$2] = body[$2] "    public static final " kind[k] " " $3 " = " val[k] ";\n"
}
END {
  print "/* generated from R.txt by scripts/r-from-symbols.awk */"
  print "package " pkg ";\n\npublic final class R {"
  for (i = 1; i <= nt; i++) print "  public static final class " types[i] " {\n" body[types[i]] "  }"
  print "}"
}
