package app.koin2

object StandAloneKoin {
	private var koinInstance: dh.a_2? = null
	/**
	 * Reading this before any start call throws IllegalStateException.
	 */
	val koin: dh.a_2
		get() = koinInstance ?: error("StandAloneContext Koin instance is null")
	
	/**
	 * The lock lets concurrent start calls create one instance. Later calls reuse it and pass
	 * their modules to it.
	 */
	private fun initKoin(modules: List<(dh.b_2) -> nh.a_2>) = synchronized(this) {
		if (koinInstance == null) koinInstance = dh.a_2.b()
		koinInstance?.j(modules)
		koin
	}
	
	fun startKoin(vararg moduleList: (dh.b_2) -> nh.a_2): dh.a_2 {
		val modules = moduleList.toList()
		return initKoin(modules)
	}
	
	fun startKoinFromList(moduleList: List<(dh.b_2) -> nh.a_2>): dh.a_2 {
		return startKoin(*moduleList.toTypedArray())
	}
}
