package com.zalsaren.mail;

public final class R {
  private R() {}

  public static final class xml {
    private xml() {}

    public static final int file_paths = 0x7f150002;
  }
}
