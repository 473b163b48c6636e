/*
 * Tests resolving a dotted name against an optional parent, and prefix checks between the resolved
 * paths.
 */
package naming

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NameTreeTest {
    @Test
    fun dottedPathResolvesAndKnowsItsPrefixes() {
        val tree = NameTree()
        val path = tree.resolve("b.c", "a")
        assertEquals("a.b.c", path.toString())
        assertTrue(tree.resolve("a.b", null).isPrefixOf(path))
        assertTrue(tree.resolve("", "a").isPrefixOf(path))
        // Prefixes match from the root, so "b" is not a prefix of a.b.c, while an empty name under
        // "a" is.
        assertFalse(tree.resolve("b", null).isPrefixOf(path))
        assertFalse(path.isPrefixOf(tree.resolve("a", null)))
    }
}
