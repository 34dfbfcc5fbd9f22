/*
 * Key function that returns null for every item it is given.
 */
package com.telnebex.app.ui.home

object DefaultKeyLambda : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return null
    }
}
