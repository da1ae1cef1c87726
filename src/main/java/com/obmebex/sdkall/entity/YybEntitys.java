package com.obmebex.sdkall.entity;

/**
 * 查询余额、扣费返回的数据（data）；调用处不读取任何字段
 */
public class YybEntitys {
}
