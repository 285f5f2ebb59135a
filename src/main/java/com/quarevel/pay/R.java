package com.quarevel.pay;

public final class R {
}
