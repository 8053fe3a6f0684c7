// Stand-in for the multi-column list library's refresh listener: a() = onRefresh.
package com.huewu.pla.lib;

public interface h {
	void a();
}
