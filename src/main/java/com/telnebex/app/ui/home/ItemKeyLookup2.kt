package com.telnebex.app.ui.home

/**
 * Same as ItemKeyLookup; an index out of range throws from items.
 */
class ItemKeyLookup2(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
