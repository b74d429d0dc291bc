/*
 * Builds the map that ImplRegistry merges on registration. It is keyed by service interface, and
 * each value is a list of entries that pair an implementation class with the instantiator able to
 * build it. Each call returns a new map with new lists and entries, and ImplRegistry.register
 * calls it several times for one registration. An entry here only produces objects if its
 * instantiator has a branch for the same implementation class; otherwise creation yields null.
 */
package us.zoom.android.spi.compiler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.android.initializaition.InitTask;
import us.zoom.android.spi.core.ImplModule;
import us.zoom.android.spi.core.ServiceClassData;
import us.zoom.component.blbase.blcore.easyipc.EasyIpcImpl;
import us.zoom.component.blbase.blcore.easyipc.EasyIpcService;
import us.zoom.component.support.other.ipc.OtherIpcService;
import us.zoom.unifywebview.spi.UnifyWebViewInitTaskHandler;
import us.zoom.zimmsg.init.BridgeServicesInitializer;
import us.zoom.zimmsg.init.ChatsInitializer;
import us.zoom.zimmsg.init.UiCallInitializer;

/**
 * 服务类工具
 */
public final class GeneratedImplRegistry implements ImplModule {

	/**
	 * One instantiator per service type, shared by every entry of that type.
	 */
	private final EasyIpcInstantiator easyIpcFactory = new EasyIpcInstantiator();

	private final InitializationInstantiator initFactory = new InitializationInstantiator();

	private final OtherIpcInstantiator otherIpcFactory = new OtherIpcInstantiator();

	@Override
	public final Map<Class<?>, List<ServiceClassData<?>>> buildImplMap() {
		Map<Class<?>, List<ServiceClassData<?>>> map = new HashMap<>();
		List<ServiceClassData<?>> easyIpcEntrys = new ArrayList<>();
		easyIpcEntrys.add(new ServiceClassData<EasyIpcService>(EasyIpcService.class,
			EasyIpcImpl.class, easyIpcFactory, "", "", 10, 1));
		map.put(EasyIpcService.class, easyIpcEntrys);

		List<ServiceClassData<?>> initEntrys = new ArrayList<>();
		// ImplRegistry stores these in a HashSet, so the order listed here is not kept; later
		// order comes only from each entry's priority value.
		initEntrys.add(new ServiceClassData<InitTask>(InitTask.class,
				ChatsInitializer.class, initFactory, "homeCreated",
				"joinConsent", 10, 1));
		initEntrys.add(new ServiceClassData<>(InitTask.class,
				UnifyWebViewInitTaskHandler.class, initFactory, "applicationInit",
				"UnifyWebView", 10, 1));
		initEntrys.add(new ServiceClassData<>(InitTask.class,
				UiCallInitializer.class, initFactory, "webLogin",
				"globalUICallHandler", 10, 1));
		initEntrys.add(new ServiceClassData<>(InitTask.class,
				BridgeServicesInitializer.class, initFactory, "homeCreated",
				"apps", 10, 1));
		map.put(InitTask.class, initEntrys);

		List<ServiceClassData<?>> otherIpcEntrys = new ArrayList<>();
		// EasyIpcImpl is also registered under OtherIpcService, and OtherIpcInstantiator builds it
		// for that key.
		otherIpcEntrys.add(new ServiceClassData<OtherIpcService>(OtherIpcService.class,
				EasyIpcImpl.class, otherIpcFactory, "", "", 10, 1));
		map.put(OtherIpcService.class, otherIpcEntrys);
		return map;
	}

}
