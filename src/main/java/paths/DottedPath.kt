package paths

data class DottedPath(val name: String?, val parent: DottedPath? = null) {
    // True when this path equals other or is one of its ancestors.
    fun isPrefixOf(other: DottedPath): Boolean =
        this == other || (other.parent != null && isPrefixOf(other.parent))

    override fun toString(): String {
        val parentText = parent?.toString().orEmpty()
        // Parent text that prints empty adds no leading dot: a under b gives "b.a".
        return if (parentText.isNotEmpty()) "$parentText.$name" else name.toString()
    }

    companion object {
        fun empty() = DottedPath("")
    }
}
