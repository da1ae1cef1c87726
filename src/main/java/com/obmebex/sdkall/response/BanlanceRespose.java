/*
 * Extends Response with a YybEntitys data field, the same shape as RequestCostRespose.
 */
package com.obmebex.sdkall.response;

import com.obmebex.sdkall.entity.YybEntitys;

public class BanlanceRespose extends Response
{
	private YybEntitys data;

	public YybEntitys getData()
	{
		return data;
	}

	public void setData(YybEntitys data)
	{
		this.data = data;
	}


	
}
