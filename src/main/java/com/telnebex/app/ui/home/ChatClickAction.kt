/*
 * Holds a chosen astrologer and passes it to onChatClick when invoked with no arguments.
 */
package com.telnebex.app.ui.home

import com.telnebex.app.data.model.Astrologer

internal class ChatClickAction(
        private val onChatClick: Function1<Astrologer, Unit>,
        private val selectedAstro: Astrologer,
) : Function0<Unit> {
    override fun invoke() {
        onChatClick.invoke(selectedAstro)
    }
}
