#!/usr/bin/perl
# Rewrites a copy of an AAR's res/ (in place) into syntax that Debian's aapt 1 accepts.
use strict; use warnings; use File::Find;
my $res = shift or die "usage: aapt1-res.pl RES_DIR\n";
my @files; find(sub { push @files, $File::Find::name if /\.xml$/ }, $res);
sub slurp { local $/; open my $f, '<', $_[0] or die "$_[0]: $!"; my $t = <$f>; close $f; $t }
my %text = map { $_ => slurp($_) } @files;

# <macro name="X">V</macro> is dropped and every @macro/X becomes V.
my %macro;
for my $f (@files) {
  $macro{$1} = $2 while $text{$f} =~ m{<macro\s+name="([^"]+)"\s*>\s*([^<]*?)\s*</macro>}g;
  $text{$f} =~ s{[ \t]*<macro\s+name="[^"]+"\s*>[^<]*</macro>\s*?\n?}{}g;
}
for my $f (@files) {
  for (1 .. 5) { last unless $text{$f} =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : die "no macro $1"}ge }
  my $t = $text{$f};
  # <id name="X"/> becomes <item type="id" name="X"/>
  $t =~ s{<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)}{<item type="id" name="$1"/>}g;
  # an attr that redeclares a framework attr may not carry a format
  $t =~ s{<attr\b[^>]*>}{ my $a = $&; $a =~ s/\s+format="[^"]*"// if $a =~ /name="android:/; $a }ge;
  # a percentage dimen is a fraction
  $t =~ s{<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%)\s*</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
  # layouts may refer to ids declared further down
  $t =~ s{"\@id/}{"\@+id/}g if $f =~ m{/layout[^/]*/};
  next if $t eq slurp($f);
  open my $o, '>', $f or die "$f: $!"; print $o $t; close $o;
}
