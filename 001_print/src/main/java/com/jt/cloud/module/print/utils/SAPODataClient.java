package com.jt.cloud.module.print.utils;

import com.jt.cloud.module.print.dal.dataobject.orderflow.IntercompanyInventoryProcessDO;
import com.jt.cloud.module.print.dal.dataobject.orderflow.IntercompanyOrderFlowDO;

import java.util.List;
import java.util.Map;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * SAP OData 客户端
 * TODO(SAP issue): the calls are written in the SAP issue; until then every call fails.
 */
@Component
public class SAPODataClient {

    public String callSAPApi(SimpleQueryBuilder builder) throws Exception {
        throw new UnsupportedOperationException("SAP");
    }

    public Map<String, String> callPurchaseOrder(String syncDate) {
        throw new UnsupportedOperationException("SAP");
    }

    public Map<String, String> callSalesOrderBySalesDocument(String purchaseOrderByCustomer) {
        throw new UnsupportedOperationException("SAP");
    }

    public Map<String, Object> callSalesOrder(SimpleQueryBuilder builder) {
        throw new UnsupportedOperationException("SAP");
    }

    public String callTransactionPrices(IntercompanyOrderFlowDO row) {
        throw new UnsupportedOperationException("SAP");
    }

    public ResponseEntity<String> createSalesOrder(List<IntercompanyOrderFlowDO> rows, String intercompanySalesDocument) {
        throw new UnsupportedOperationException("SAP");
    }

    public ResponseEntity<String> createPurchaseOrder(List<IntercompanyOrderFlowDO> rows) {
        throw new UnsupportedOperationException("SAP");
    }

    public Map<String, Object> callInventory() {
        throw new UnsupportedOperationException("SAP");
    }

    public void callDeliveryNote(IntercompanyInventoryProcessDO row) {
        throw new UnsupportedOperationException("SAP");
    }

    public ResponseEntity<String> callPosting(String deliveryDocument) {
        throw new UnsupportedOperationException("SAP");
    }

    public void callPurchaseOrderReceipt(IntercompanyInventoryProcessDO row) {
        throw new UnsupportedOperationException("SAP");
    }

    /**
     * 查询条件：创建日期、修改日期范围
     */
    public static class SimpleQueryBuilder {

        public SimpleQueryBuilder creationDateRange(String start, String end) {
            return this;
        }

        public SimpleQueryBuilder lastChangeDateRange(String start, String end) {
            return this;
        }
    }
}
