package naming

import paths.DottedPath

class NameTree {

    private val nodes = hashSetOf<DottedPath>()

    private val root = DottedPath.empty()
        .also { nodes.add(it) }

    // Prefixes the name with the context (if any) and builds the path one segment at a time from the root.
    fun resolve(name: String, context: String?): DottedPath {
        // An empty name yields the root even when a context is given.
        if (name == "") return root
        val newName = if (!context.isNullOrEmpty()) "$context.$name"
        else name

        // Context "a" with name "b.c" gives three segments, each wrapped around the path built
        // before it.
        return newName.split(".")
            .fold(root) { acc: DottedPath, segment: String ->
                DottedPath(segment, acc)
            }
    }

    fun addWithAncestors(path: DottedPath) {
        nodes.add(path)
        // Recurses until parent is null, so every ancestor is added too.
        path.parent?.let { addWithAncestors(it) }
    }
}
