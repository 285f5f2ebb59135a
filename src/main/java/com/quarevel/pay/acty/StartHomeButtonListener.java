/*
 * Opens PeanutsHomeActy from TransMoneyActy on click through Anko's internalStartActivity. The
 * empty Pair array means no intent extras are added.
 */
package com.quarevel.pay.acty;

import android.view.View;

import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;

final class StartHomeButtonListener implements View.OnClickListener {
    final TransMoneyActy activity;

    StartHomeButtonListener(TransMoneyActy transMoneyActy) {
        this.activity = transMoneyActy;
    }

    @Override
    public final void onClick(View view) {
        AnkoInternals.internalStartActivity(this.activity, PeanutsHomeActy.class, new Pair[0]);
    }
}
