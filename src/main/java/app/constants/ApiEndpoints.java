package app.constants;

/**
 * 服务器地址
 * 各环境的服务器根地址, 由 ApplicationSettingController 按打包环境设置
 */
public class ApiEndpoints {

	/**
	 * JSON 接口根地址, 后接接口名 (com_cmall_...)
	 */
	public static String BASE_URL = "http://api.store.example/jsonapi/";

	/**
	 * H5 页面根地址, 后接页面路径 (cgroup/web/...)
	 */
	public static String webBaseUrl = "http://group.store.example/";

	/**
	 * 微店接口根地址, 后接接口路径 (order/..., goods/...)
	 */
	public static String storeRootUrl = "http://run.store.example/mobile/";
}
