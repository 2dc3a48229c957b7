package Albert.Constant;

/**
 * 卫星导航系统, 用于区分 SatStatus 所属的星座
 */
public enum NavigationSystem {
	GPS,
	SBS,
	GLO,
	GAL,
	QZS,
	CMP
}
