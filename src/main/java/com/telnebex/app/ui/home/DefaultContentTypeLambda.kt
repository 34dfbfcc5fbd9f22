/*
 * Content-type function that returns null for every item, whatever its value.
 */
package com.telnebex.app.ui.home

object DefaultContentTypeLambda : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return null
    }
}
