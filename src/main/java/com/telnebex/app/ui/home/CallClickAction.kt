/*
 * Holds a chosen astrologer and call type, and passes both to onCallClick when invoked with no
 * arguments.
 */
package com.telnebex.app.ui.home

import com.telnebex.app.data.model.Astrologer

internal class CallClickAction(
        private val onCallClick: Function2<Astrologer, String, Unit>,
        private val selectedAstro: Astrologer,
        private val type: String,
) : Function0<Unit> {
    override fun invoke() {
        onCallClick.invoke(selectedAstro, type)
    }
}
