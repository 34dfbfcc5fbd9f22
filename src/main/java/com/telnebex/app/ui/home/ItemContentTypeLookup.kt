/*
 * Turns a list index into a content type by applying contentType to the item at that position.
 */
package com.telnebex.app.ui.home

class ItemContentTypeLookup(
        private val contentType: Function1<Any?, Any?>,
        private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
