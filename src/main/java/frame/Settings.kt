/*
 * Stores integer settings in ten slots indexed by ID 0 to 9, plus a bitmask of assigned IDs that
 * lets getters distinguish a stored zero from an unset slot.
 */
package frame

/**
 * 设置项管理
 * 按ID（0~9）保存整数设置值，并记录哪些ID已被设置
 */
class Settings {
    /** 哪些配置项已被设置（按ID的位标记） */
    private var presentFlags = 0

    /** 配置项的值数组 */
    private val values = IntArray(10)

    /** 获取指定ID的设置值 */
    operator fun get(id: Int) = values[id]

    /** 获取ID为1的设置值，未设置时返回-1 */
    fun getHeaderTableSize(): Int {
        // Checks the bit, not the value, so a stored 0 is returned; unset gives -1.
        return if (presentFlags and (1 shl 1) != 0) values[1] else -1
    }

    /**
     * 获取ID为7的设置值。
     * 如果未设置，返回默认值65535。
     */
    fun getInitialWindowSize(): Int {
        return if (presentFlags and (1 shl 7) != 0) values[7] else 65535
    }

    /**
     * 获取ID为4的设置值。
     * 如果未设置，返回Int.MAX_VALUE。
     */
    fun getMaxConcurrentStreams(): Int {
        return if (presentFlags and (1 shl 4) != 0) values[4] else Int.MAX_VALUE
    }

    /**
     * 获取ID为5的设置值。
     * 如果未设置，返回defaultValue。
     */
    fun getMaxFrameSize(defaultValue: Int): Int {
        return if (presentFlags and (1 shl 5) != 0) values[5] else defaultValue
    }

    /** 检查指定ID的设置是否已被设置 */
    fun isSet(id: Int) = presentFlags and (1 shl id) != 0

    /** 合并另一个设置对象的所有设置项 */
    fun merge(other: Settings) {
        for (i in 0 until 10) {
            // Only IDs flagged in other are copied, so its unset zero slots never overwrite values
            // here.
            if (!other.isSet(i)) continue
            set(i, other[i])
        }
    }

    /** 设置指定ID的设置值 */
    fun set(id: Int, value: Int): Settings {
        // Out-of-range IDs are ignored yet return this; get() with them throws.
        if (id < 0 || id >= values.size) {
            return this // 忽略超出范围的ID
        }
        // Example: id 5 sets bit 32; re-setting an ID keeps size() unchanged.
        val bit = 1 shl id
        presentFlags = presentFlags or bit
        values[id] = value
        return this
    }

    /** 获取已设置的项数 */
    fun size() = Integer.bitCount(presentFlags)

    companion object Constants {

    }
}
