/*
 * Keeps the material table in step with two sources. One is SAP material data fetched through
 * SAPODataClient; the other is Excel sheets uploaded by users. It also offers single-record edit,
 * delete, get and page operations. The SAP sync does a full pull when the table is empty and a
 * date-filtered pull otherwise, then inserts or updates each returned material, keyed by material
 * number. Both Excel imports read the sheet into maps of column index to cell text, turn each row
 * into a MaterialBaseInfoImportVO, reject barcodes repeated within the file, batch-load stored
 * rows by material number and barcode, update only rows that already exist, and return a summary
 * text; importToB maps columns by header names through FIELD_MAPPERS, while simpleImport reads
 * fixed column positions.
 */
package com.jt.cloud.module.print.service.material;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.nacos.common.utils.CollectionUtils;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jt.cloud.framework.common.exception.util.ServiceExceptionUtil;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.framework.security.core.util.SecurityFrameworkUtils;
import com.jt.cloud.module.print.annotation.PrintOperateLog;
import com.jt.cloud.module.print.annotation.SapCallLog;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialBaseInfoImportVO;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialBaseInfoPageReqVO;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialBaseInfoSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.material.MaterialBaseInfoDO;
import com.jt.cloud.module.print.dal.mysql.material.MaterialBaseInfoMapper;
import com.jt.cloud.module.print.utils.DateTimeConverterUtil;
import com.jt.cloud.module.print.utils.SAPODataClient;
import com.jt.cloud.module.print.utils.SapMaterialManualConvert;
import com.jt.cloud.module.print.utils.SapMaterialResponse;

import jakarta.annotation.Resource;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.multipart.MultipartFile;

import static com.jt.cloud.framework.common.exception.util.ServiceExceptionUtil.exception;
import static com.jt.cloud.module.print.enums.ErrorCodeConstants.*;

/**
 * 物料基础信息 Service 实现类
 *
 */
@Service
@Validated
@Slf4j
public class MaterialBaseInfoServiceImpl implements MaterialBaseInfoService {

    /**
     * Mapper for the material table; every read and write in this class goes through it.
     */
    @Resource
    private MaterialBaseInfoMapper materialBaseInfoMapper;

    /**
     * Client that performs the SAP OData call; createMaterialBaseInfo hands it either a query
     * builder or null.
     */
    @Resource
    private SAPODataClient sapoDataClient;

    /**
     * Jackson mapper with default settings, built for this service instance and used only to read
     * SAP response text into SapMaterialResponse.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Pulls material data from SAP, saves it through parseAndSaveSapResponse and returns the raw
     * response text. When the table holds no rows, the builder stays null, so no filter is sent.
     * Otherwise the request is narrowed to one day on both creation date and last-change date,
     * taken from syncDate or, when that is empty, from today.
     */
    @Override
    @SapCallLog(
            infCode = "queryMaterialBaseInfo",
            infName = "查询物料基本信息",
            infType = 1,
            callType = 0)
    public String createMaterialBaseInfo(MaterialBaseInfoSaveReqVO createReqVO) {
        // Left null on the first sync and passed as null to callSAPApi for the unfiltered pull.
        SAPODataClient.SimpleQueryBuilder builder = null;
        // 🔧 第1步：检测数据库中是否有历史数据
        LambdaQueryWrapper<MaterialBaseInfoDO> wrapper = new LambdaQueryWrapper<>();
        // Counts all rows with an empty wrapper, so a single row of any origin is enough to switch
        // the sync to date-filtered mode.
        boolean hasHistoryData = materialBaseInfoMapper.selectCount(wrapper) > 0;
        if (!hasHistoryData) {
            // 1. 首次同步：无筛选条件，获取所有数据
        } else {
            // 2. 非首次同步：按日期筛选创建日期和修改日期
            builder = new SAPODataClient.SimpleQueryBuilder();

            String startTime = "";
            String endTime = "";
            String today;

            // 为非首次同步设置动态筛选条件
            if (StringUtils.isNotEmpty(createReqVO.getSyncDate())) {

                // syncDate goes to DateTimeConverterUtil as given, so it must be in a form that
                // converter accepts; the one value yields both the start bound and the end bound.
                startTime = DateTimeConverterUtil.convertToStartTime(createReqVO.getSyncDate());
                endTime = DateTimeConverterUtil.convertToEndTime(createReqVO.getSyncDate());

            }else{
                // 未指定同步日期时默认使用当天日期作为筛选条件
                today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                // LocalDate.now() uses the server's default time zone, so the default window is
                // the server's current day, formatted as yyyy-MM-dd before conversion into start
                // and end bounds.
                log.info("默认同步日期为:{}", today);
                startTime = DateTimeConverterUtil.convertToStartTime(today);
                endTime = DateTimeConverterUtil.convertToEndTime(today);
            }


            // Both date filters get the same window; how SimpleQueryBuilder combines the two
            // conditions in the OData query is decided inside that builder.
            builder.creationDateRange(startTime, endTime).
                    lastChangeDateRange(startTime, endTime);

        }

        // Declared outside the try so the text can be returned once parsing and saving have
        // finished.
        String response = null;
        try {
            response = sapoDataClient.callSAPApi(builder);
            log.info("查询物料response=:{}", response);

            // 🔧 第2步：解析SAP响应并保存到数据库
            parseAndSaveSapResponse(response);

        } catch (Exception e) {
            // Any failure from the SAP call or from saving becomes one unchecked type with the
            // original kept as the cause; parse errors arrive here already wrapped once by
            // parseAndSaveSapResponse.
            throw new RuntimeException(e);
        }
        return response;
    }

    
    /**
     * 解析SAP接口响应并保存到数据库
     * @param jsonResponse SAP接口返回的JSON字符串
     */
    public void parseAndSaveSapResponse(String jsonResponse) {
        // Reads the SAP JSON into SapMaterialResponse and converts the materials to DOs with
        // SapMaterialManualConvert. It then looks up each DO by materialNo alone. A miss inserts
        // the whole DO. A hit copies only the SAP-sourced fields listed below onto the stored row,
        // so fields not listed, such as barcode and price, keep their stored values.
        try {
            // 解析JSON响应为SapMaterialResponse对象
            SapMaterialResponse response = objectMapper.readValue(jsonResponse, SapMaterialResponse.class);

            // 获取物料信息列表
            var sapMaterials = response.getMaterials();
            if (sapMaterials == null || sapMaterials.isEmpty()) {
                log.warn("SAP接口返回空数据");

            }

            // 转换为DO对象
            List<MaterialBaseInfoDO> materialDOs = SapMaterialManualConvert.convertList(sapMaterials);

            // 保存到数据库
            int successCount = 0;
            // Each DO costs one select plus one insert or update; this method declares no
            // transaction of its own, so rows are written one statement at a time.
            for (MaterialBaseInfoDO materialDO : materialDOs) {
                // 先查询再更新
                MaterialBaseInfoDO existDo = materialBaseInfoMapper.selectOne(MaterialBaseInfoDO::getMaterialNo,materialDO.getMaterialNo());
                if (existDo==null) {
                    // 保存到数据库
                    materialBaseInfoMapper.insert(materialDO);
                    successCount++;
                    log.info("新增SAP物料: {}", materialDO.getSapMaterialCode());
                }else {
                    // 更新现有数据
                    existDo.setMaterialName(materialDO.getMaterialName());
                    existDo.setCustomerMaterialNo(materialDO.getCustomerMaterialNo());
                    existDo.setSapMaterialDescription(materialDO.getSapMaterialDescription());
                    existDo.setSapMaterialType(materialDO.getSapMaterialType());
                    existDo.setSapBaseUnit(materialDO.getSapBaseUnit());
                    existDo.setSapBarcodeMaster(materialDO.getSapBarcodeMaster());
                    existDo.setSapMaterialLongDesc(materialDO.getSapMaterialLongDesc());
                    existDo.setSapCustomerMaterialNo(materialDO.getSapCustomerMaterialNo());
                    existDo.setSapCreateDate(materialDO.getSapCreateDate());
                    existDo.setSapUpdateDate(materialDO.getSapUpdateDate());
                    existDo.setSapCustomerCode(materialDO.getSapCustomerCode());
                    existDo.setInternalStyleNo(materialDO.getInternalStyleNo());
                    existDo.setSapMaterialLongDesc(materialDO.getSapMaterialLongDesc());
                    materialBaseInfoMapper.updateById(existDo);
                    // Inserts and updates are counted together, so the final log reports rows
                    // written, not new rows.
                    successCount++;
                    log.info("更新SAP物料: {}", materialDO.getSapMaterialCode());
                }
            }

            log.info("成功保存 {} 条SAP物料数据到数据库", successCount);

        } catch (Exception e) {
            log.error("解析和保存SAP物料数据失败", e);
            // Rethrown with the cause attached; createMaterialBaseInfo wraps this exception once
            // more.
            throw new RuntimeException("处理SAP数据失败: " + e.getMessage(), e);
        }
    }

    @Override
    @PrintOperateLog(type = "物料管理", subType = "编辑物料",
            action = "编辑了物料【#{updateReqVO.materialNo}】", bizId = "#updateReqVO.id")
    public MaterialBaseInfoDO updateMaterialBaseInfo(MaterialBaseInfoSaveReqVO updateReqVO) {
        // 校验存在
        this.validateMaterialBaseInfoExists(updateReqVO.getId());
        //判断条形码是否重复
        if (StringUtils.isNotEmpty(updateReqVO.getBarcode())) {
            // 去除条形码前后空格
            updateReqVO.setBarcode(updateReqVO.getBarcode().trim());
            // The trim happens before the duplicate query, so " ABC " is compared as "ABC"; toBean
            // later reads the trimmed value, so "ABC" is also what gets stored.
            LambdaQueryWrapper<MaterialBaseInfoDO> queryWrapper = new LambdaQueryWrapper<>();
            queryWrapper.eq(MaterialBaseInfoDO::getBarcode,updateReqVO.getBarcode());
            // Excluding the row's own id lets a material be saved again with its current barcode
            // without tripping the duplicate check.
            queryWrapper.ne(MaterialBaseInfoDO::getId,updateReqVO.getId());
            queryWrapper.eq(MaterialBaseInfoDO::getDeleted,0);
            List<MaterialBaseInfoDO> list = materialBaseInfoMapper.selectList(queryWrapper);
            if (CollectionUtils.isNotEmpty(list)) {
                // The conflicting barcode is passed as the message argument of the error code.
                throw ServiceExceptionUtil.exception(BAR_CODE_TABLE_EXISTS, updateReqVO.getBarcode());
            }
        }

        // 更新
        MaterialBaseInfoDO updateObj = BeanUtils.toBean(updateReqVO, MaterialBaseInfoDO.class);
        // Updater gets the login user id as text and updaterName the nickname; updateTime is set
        // explicitly in this method.
        updateObj.setUpdater(String.valueOf(SecurityFrameworkUtils.getLoginUserId()));
        updateObj.setUpdaterName(SecurityFrameworkUtils.getLoginUserNickname());
        updateObj.setUpdateTime(LocalDateTime.now());
        materialBaseInfoMapper.updateById(updateObj);

        // Holds only what the request carried plus these audit fields, not columns the request
        // left out.
        return updateObj;
    }

    /**
     * Existence is checked first, so an unknown id raises MATERIAL_INFO_NOT_EXISTS rather than
     * deleting nothing.
     */
    @Override
    public void deleteMaterialBaseInfo(Long id) {
        // 校验存在
        this.validateMaterialBaseInfoExists(id);
        // 删除
        materialBaseInfoMapper.deleteById(id);
    }

        /**
         * Deletes the given ids in one mapper call, with no per-id existence check, unlike
         * deleteMaterialBaseInfo.
         */
        @Override
    public void deleteMaterialBaseInfoListByIds(List<Long> ids) {
        // 删除
        materialBaseInfoMapper.deleteByIds(ids);
        }


    /**
     * Shared guard for update and delete; throws MATERIAL_INFO_NOT_EXISTS when selectById finds no
     * row.
     */
    private void validateMaterialBaseInfoExists(Long id) {
        if (materialBaseInfoMapper.selectById(id) == null) {
            throw exception(MATERIAL_INFO_NOT_EXISTS);
        }
    }

    /**
     * Returns the row by id, showing a stored zero price as null.
     */
    @Override
    public MaterialBaseInfoDO getMaterialBaseInfo(Long id) {
        MaterialBaseInfoDO materialBaseInfoDO = materialBaseInfoMapper.selectById(id);
        // Objects.equals relies on BigDecimal.equals, which also compares scale. A stored 0.0000
        // becomes null, while 0 or 0.00 would not match and would be returned unchanged. The
        // hiding therefore works only when the column comes back with four decimal places.
        if (materialBaseInfoDO!=null&&Objects.equals(materialBaseInfoDO.getPrice(), new BigDecimal("0.0000"))) {
            materialBaseInfoDO.setPrice(null);
        }
        return materialBaseInfoDO;
        }

    /**
     * Hands the paging and filter request straight to the mapper's selectPage.
     */
    @Override
    public PageResult<MaterialBaseInfoDO> getMaterialBaseInfoPage(MaterialBaseInfoPageReqVO pageReqVO) {
        return materialBaseInfoMapper.selectPage(pageReqVO);
    }

    @Override
    @SapCallLog(
        infCode = "getMaterialBaseInfoPage",
        infName = "查询物料信息列表",
        infType = 2,
        callType = 1
    )
    public PageResult<MaterialBaseInfoDO> getMaterialBaseInfoPageForThirdParty(MaterialBaseInfoPageReqVO pageReqVO) {
        return materialBaseInfoMapper.selectPage(pageReqVO);
    }

    /**
     * Builds import VOs by fixed column position 0 to 30. A null row or a missing cell gives null
     * through getValue. Only material name, barcode and price are trimmed. Price is set only when
     * its cell is non-empty, so an empty price cell leaves the VO's default.
     */
    private List<MaterialBaseInfoImportVO> convertMapToVo(List<Map<Integer, String>> mapData) {
        List<MaterialBaseInfoImportVO> voList = new ArrayList<>();

        for (Map<Integer, String> row : mapData) {
            MaterialBaseInfoImportVO vo = new MaterialBaseInfoImportVO();

            // 列0: 内部物料号
            vo.setMaterialNo(getValue(row, 0));
            // 列1: 内部物料名称（去除前后空格）
            String materialName = getValue(row, 1);
            vo.setMaterialName(StringUtils.isNotEmpty(materialName) ? materialName.trim() : null);
            // 列2: 客户物料编号
            vo.setCustomerMaterialNo(getValue(row, 2));
            // 列3: 客户款号
            vo.setStyleNo(getValue(row, 3));
            // 列4: 条形码（去除前后空格）
            String barcode = getValue(row, 4);
            vo.setBarcode(StringUtils.isNotEmpty(barcode) ? barcode.trim() : null);
            // 列5: 名称
            vo.setName(getValue(row, 5));
            // 列6: 颜色
            vo.setColor(getValue(row, 6));
            // 列7: 尺码
            vo.setSize(getValue(row, 7));
            // 列8: 规格型号
            vo.setSpecificationModel(getValue(row, 8));
            // 列9: 成分
            vo.setComposition(getValue(row, 9));
            // 列10: 价格（去除前后空格）
            if (StringUtils.isNotEmpty(getValue(row, 10))) {
                vo.setPrice(getValue(row, 10).trim());
            }
            // 列11: PO号
            vo.setPoNo(getValue(row, 11));
            // 列12: 品牌
            vo.setBrand(getValue(row, 12));
            // 列13: 品名
            vo.setProductName(getValue(row, 13));
            // 列14: 系列
            vo.setSeries(getValue(row, 14));
            // 列15: 计划跟踪号
            vo.setPlanTrackingNo(getValue(row, 15));
            // 列16: 生产型号
            vo.setProductionModel(getValue(row, 16));
            // 列17: 产地
            vo.setOrigin(getValue(row, 17));
            // 列18: 款式名称
            vo.setStyleName(getValue(row, 18));
            // 列19: 客户公司登记号
            vo.setCustomerCompanyRegNo(getValue(row, 19));
            // 列20: 上衣条形码
            vo.setTopBarcode(getValue(row, 20));
            // 列21: 上衣名称
            vo.setTopName(getValue(row, 21));
            // 列22: 上衣SKU
            vo.setTopSku(getValue(row, 22));
            // 列23: 裤子条形码
            vo.setPantsBarcode(getValue(row, 23));
            // 列24: 裤子名称
            vo.setPantsName(getValue(row, 24));
            // 列25: 裤子SKU
            vo.setPantsSku(getValue(row, 25));
            // 列26: 自定义字段1
            vo.setCustomField1(getValue(row, 26));
            // 列27: 自定义字段2
            vo.setCustomField2(getValue(row, 27));
            // 列28: 自定义字段3
            vo.setCustomField3(getValue(row, 28));
            // 列29: 自定义字段4
            vo.setCustomField4(getValue(row, 29));
            // 列30: 自定义字段5
            vo.setCustomField5(getValue(row, 30));

            voList.add(vo);
        }

        return voList;
    }
    /**
     * Header text to setter table used by importToB. validateAndParseHeader accepts only headers
     * that are keys here, and convertMapToVoWithHeader applies the matching setter to each cell,
     * so a new importable column needs one entry here. Keys must equal the trimmed header text
     * exactly; for example, 条形码 and 上衣条形码 are separate columns. Lookups are by key, so insertion
     * order does not affect assignment.
     */
    private static final Map<String, BiConsumer<MaterialBaseInfoImportVO, String>> FIELD_MAPPERS = new LinkedHashMap<>();
    static {
        // 表头名称 -> 导入VO字段赋值
        FIELD_MAPPERS.put("内部物料号", (vo, value) -> vo.setMaterialNo(value));
        FIELD_MAPPERS.put("内部物料名称", (vo, value) -> vo.setMaterialName(value));
        FIELD_MAPPERS.put("客户物料编号", (vo, value) -> vo.setCustomerMaterialNo(value));
        FIELD_MAPPERS.put("客户款号", (vo, value) -> vo.setStyleNo(value));
        FIELD_MAPPERS.put("条形码", (vo, value) -> vo.setBarcode(value));
        FIELD_MAPPERS.put("名称", (vo, value) -> vo.setName(value));
        FIELD_MAPPERS.put("颜色", (vo, value) -> vo.setColor(value));
        FIELD_MAPPERS.put("尺码", (vo, value) -> vo.setSize(value));
        FIELD_MAPPERS.put("规格型号", (vo, value) -> vo.setSpecificationModel(value));
        FIELD_MAPPERS.put("成分", (vo, value) -> vo.setComposition(value));
        FIELD_MAPPERS.put("价格", (vo, value) -> vo.setPrice(value));
        FIELD_MAPPERS.put("PO号", (vo, value) -> vo.setPoNo(value));
        FIELD_MAPPERS.put("品牌", (vo, value) -> vo.setBrand(value));
        FIELD_MAPPERS.put("品名", (vo, value) -> vo.setProductName(value));
        FIELD_MAPPERS.put("系列", (vo, value) -> vo.setSeries(value));
        FIELD_MAPPERS.put("计划跟踪号", (vo, value) -> vo.setPlanTrackingNo(value));
        FIELD_MAPPERS.put("生产型号", (vo, value) -> vo.setProductionModel(value));
        FIELD_MAPPERS.put("产地", (vo, value) -> vo.setOrigin(value));
        FIELD_MAPPERS.put("款式名称", (vo, value) -> vo.setStyleName(value));
        FIELD_MAPPERS.put("客户公司登记号", (vo, value) -> vo.setCustomerCompanyRegNo(value));
        FIELD_MAPPERS.put("上衣条形码", (vo, value) -> vo.setTopBarcode(value));
        FIELD_MAPPERS.put("上衣名称", (vo, value) -> vo.setTopName(value));
        FIELD_MAPPERS.put("上衣SKU", (vo, value) -> vo.setTopSku(value));
        FIELD_MAPPERS.put("裤子条形码", (vo, value) -> vo.setPantsBarcode(value));
        FIELD_MAPPERS.put("裤子名称", (vo, value) -> vo.setPantsName(value));
        FIELD_MAPPERS.put("裤子SKU", (vo, value) -> vo.setPantsSku(value));
        FIELD_MAPPERS.put("自定义字段1", (vo, value) -> vo.setCustomField1(value));
        FIELD_MAPPERS.put("自定义字段2", (vo, value) -> vo.setCustomField2(value));
        FIELD_MAPPERS.put("自定义字段3", (vo, value) -> vo.setCustomField3(value));
        FIELD_MAPPERS.put("自定义字段4", (vo, value) -> vo.setCustomField4(value));
        FIELD_MAPPERS.put("自定义字段5", (vo, value) -> vo.setCustomField5(value));
    }

    @Override
    @Transactional
    public String importToB(MultipartFile file) throws IOException {
        // 1. 读取Excel文件
        List<Map<Integer, String>> listMap = EasyExcel.read(file.getInputStream())
                .sheet()
                .headRowNumber(0)  // 设置表头行数为0，表示没有表头
                .doReadSync();
        // 1. 校验文件非空
        if (CollectionUtils.isEmpty(listMap)||listMap.size()<2) {
            // headRowNumber(0) makes EasyExcel return the header as row 0, so fewer than two rows
            // means there is no data row; this path returns a message instead of throwing, and
            // nothing is written.
            return "文件内容为空";
        }
        // 2. 解析表头
        Map<Integer, String> headerMapping = validateAndParseHeader(listMap.get(0));
        // 3.转换成VO
        List<MaterialBaseInfoImportVO> allData = convertMapToVoWithHeader(listMap,headerMapping);
        // 4. 将内部物料号和客户物料编号为空的过滤出去
        List<MaterialBaseInfoImportVO> validData = new ArrayList<>();
        // Collects one "第N行，reason" line per skipped row for the summary text.
        List<String> missingInfo = new ArrayList<>(); // 未导入信息

        for (int i = 0; i < allData.size(); i++) {
            MaterialBaseInfoImportVO vo = allData.get(i);
            // allData index 0 comes from sheet row 2, because row 1 held the header; for example,
            // index 3 is reported as 第5行.
            int excelRow = i + 2; // Excel行号从1开始，数据从第2行开始（第1行是表头）

            // Whitespace-only cells were already turned into null during conversion, so isNotBlank
            // here catches both empty and absent values.
            boolean hasMaterialNo = StringUtils.isNotBlank(vo.getMaterialNo());
            boolean hasCustomerMaterialNo = StringUtils.isNotBlank(vo.getCustomerMaterialNo());

            if (hasMaterialNo && hasCustomerMaterialNo) {
                // 内部物料号和客户物料编号都有值，加入有效数据列表
                validData.add(vo);
            } else {
                // 内部物料号和客户物料编号至少有一个为空，记录未导入信息
                String reason = "";
                if (!hasMaterialNo && !hasCustomerMaterialNo) {
                    reason = "缺少物料号和客户物料号";
                } else if (!hasMaterialNo) {
                    reason = "缺少物料号";
                } else {
                    reason = "缺少客户物料号";
                }
                missingInfo.add(String.format("第%d行，%s", excelRow, reason));
            }
        }

        // 记录未导入的数据数量
        int notImportCount = allData.size() - validData.size();
        // Equals the number of lines just added to missingInfo.
        if (notImportCount > 0) {
            log.warn("未导入{}行缺少物料号或客户物料号的数据", notImportCount);
        }
        //5.数据校验
        checkImportData(validData);
        // 6. 提取所有内部物料号（过滤空值）进行批量查询
        List<String> materialNos = validData.stream()
                .map(MaterialBaseInfoImportVO::getMaterialNo)
                .filter(StringUtils::isNotBlank)
                .distinct()
                .toList();

        // 7. 批量查询已存在的物料记录（按内部物料号查询）
        Map<String, MaterialBaseInfoDO> existingMaterialMap = new HashMap<>();
        // checkImportData has already thrown on any barcode repeated in the file, before any query
        // runs. Every validData row carries a material number, so this list is empty only when
        // validData is. The numbers were trimmed during conversion, so these query keys match the
        // trimmed per-row lookups below.
        if (CollectionUtils.isNotEmpty(materialNos)) {
            LambdaQueryWrapper<MaterialBaseInfoDO> queryWrapper = new LambdaQueryWrapper<>();
            queryWrapper.in(MaterialBaseInfoDO::getMaterialNo, materialNos);
            List<MaterialBaseInfoDO> existingMaterials = materialBaseInfoMapper.selectList(queryWrapper);

            if (CollectionUtils.isNotEmpty(existingMaterials)) {
                // toMap has no merge function, so two stored rows with the same material number
                // make it throw IllegalStateException and abort the import; each number must match
                // at most one stored row.
                existingMaterialMap = existingMaterials.stream()
                        .collect(Collectors.toMap(MaterialBaseInfoDO::getMaterialNo, Function.identity()));
            }
        }
        // 获取Excel导入的条形码集合
        List<String> importBarcodes = validData.stream()
                .map(MaterialBaseInfoImportVO::getBarcode)
                .filter(StringUtils::isNotBlank)
                .toList();
        // 8. 查询数据库中是否有相同条形码的记录（用于唯一性检查）
        Map<String, List<MaterialBaseInfoDO>> existingBarcodeMap = new HashMap<>();
        // groupingBy keeps every stored row that holds a given barcode, since several stored rows
        // may share one while the file's barcodes are already unique.
        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(importBarcodes)) {
            LambdaQueryWrapper<MaterialBaseInfoDO> queryWrapper = new LambdaQueryWrapper<>();
            queryWrapper.in(MaterialBaseInfoDO::getBarcode,importBarcodes);
            List<MaterialBaseInfoDO> existingBarCodeMaterials = materialBaseInfoMapper.selectList(queryWrapper);
            if (CollectionUtils.isNotEmpty(existingBarCodeMaterials)) {
                // 按条形码分组，便于后续检查
                existingBarcodeMap = existingBarCodeMaterials.stream()
                        .collect(Collectors.groupingBy(MaterialBaseInfoDO::getBarcode));
            }
        }

        // 9. 逐行处理数据
        List<String> failDetails = new ArrayList<>();
        // Covers only rows that passed the number check; the summary adds notImportCount back to
        // report every sheet row.
        int totalCount = validData.size();
        int successCount = 0;
        int failCount = 0;
        // Read once, so every row updated in this call gets the same updater name.
        String currentUserNickname = SecurityFrameworkUtils.getLoginUserNickname();

        for (int i = 0; i < validData.size(); i++) {
            MaterialBaseInfoImportVO vo = validData.get(i);
            // Finds the row's position in allData by identity rather than equals, so two rows with
            // identical content still get their own sheet numbers; a VO at allData index 7 gives
            // 第9行.
            int excelRow = CollUtil.indexOf(allData, row -> row == vo) + 2; // Excel行号从1开始，数据从第2行开始（第1行是表头）

            // 去除前后空格
            String materialNo = vo.getMaterialNo().trim();
            // Both values are non-blank here because validData was filtered on them; conversion
            // already trimmed them, so trim changes nothing on this path.
            String customerMaterialNo = vo.getCustomerMaterialNo().trim();

            // 检查是否存在相同物料号和客户物料编号的记录
            MaterialBaseInfoDO existingMaterial = findExistingMaterial(
                    materialNo, customerMaterialNo, existingMaterialMap);

            // null means either no stored row has this material number, or the stored row's
            // customer number differs. The barcode check that follows runs only for matched rows.
            // It compares against the first stored row holding the barcode. Example: a sheet row
            // M1 with barcode B, where B is stored on M2, fails the whole import with
            // BAR_CODE_TABLE_EXISTS; B stored on M1 itself passes.
            boolean hasExistingMaterial = (existingMaterial != null);

            // 6.1 条形码唯一性检查（当条形码不为空时）
            if (hasExistingMaterial && StringUtils.isNotEmpty(vo.getBarcode()) && org.apache.commons.collections4.CollectionUtils.isNotEmpty(existingBarcodeMap.get(vo.getBarcode()))) {
                // 检查是否为更新现有记录
                if (!Objects.equals(existingBarcodeMap.get(vo.getBarcode()).get(0).getMaterialNo(), existingMaterial.getMaterialNo())) {
                    // 条形码已被其他物料使用，直接抛出异常
                    throw ServiceExceptionUtil.exception(BAR_CODE_TABLE_EXISTS, vo.getBarcode());
                }
            }


            if (hasExistingMaterial) {
                // 8.3 保存原始的ID、物料名称和客户物料编号（这几个字段不更新）
                Long originalId = existingMaterial.getId();
                // Id, material name and customer material number are saved before the copy and put
                // back after it, so the sheet never changes them; other properties take what the
                // copy wrote from the import VO.
                String originalMaterialName = existingMaterial.getMaterialName();
                String originalCustomerMaterialNo = existingMaterial.getCustomerMaterialNo();

                // 复制导入的字段
                BeanUtils.copyProperties(vo, existingMaterial);

                // 恢复原始的ID、物料名称和客户物料编号
                existingMaterial.setId(originalId);
                existingMaterial.setMaterialName(originalMaterialName);
                existingMaterial.setCustomerMaterialNo(originalCustomerMaterialNo);
                // The nickname and a fresh timestamp mark each updated row.
                existingMaterial.setUpdaterName(currentUserNickname);
                existingMaterial.setUpdateTime(LocalDateTime.now());
                // 执行更新操作
                int updateResult = materialBaseInfoMapper.updateById(existingMaterial);

                // An update affecting no row counts as a failure but adds no line to failDetails,
                // so the failure count can exceed the listed details.
                if (updateResult > 0) {
                    successCount++;
                } else {
                    failCount++;
                }

            } else {
                // 8.5 无对应记录：
                // 未找到匹配的物料号和客户物料编号组合，增加失败计数
                failCount++;
                // Unmatched rows are counted and described but do not stop the loop, unlike a
                // barcode conflict, which throws.
                failDetails.add(String.format("第%d行，物料号%s，客户物料号%s未找到匹配数据",
                        excelRow, materialNo, customerMaterialNo));

            }
        }

        // 10. 构建返回结果
        String result = "";
        // Example: 10 data rows, of which 2 lack numbers, 7 are updated and 1 is unmatched, give
        // "一共10条，成功7条，未导入2条，失败1条". That line is followed by the two missing-row lines and the one
        // failure line. When both counts are zero, the result stays "".
        if (failCount > 0 || notImportCount > 0) {
            StringBuilder resultBuilder = new StringBuilder();
            resultBuilder.append("一共")
                    .append(totalCount + notImportCount)
                    .append("条，")
                    .append("成功")
                    .append(successCount)
                    .append("条，")
                    .append("未导入")
                    .append(notImportCount)
                    .append("条，")
                    .append("失败")
                    .append(failCount)
                    .append("条");

            resultBuilder.append("\n");
            // 加入未导入信息
            if (CollectionUtils.isNotEmpty(missingInfo)) {
                resultBuilder.append("未导入信息:\n");
                for (String msg : missingInfo) {
                    resultBuilder.append(msg).append("\n");
                }
            }

            // 加入失败详细信息
            if (CollectionUtils.isNotEmpty(failDetails)) {
                resultBuilder.append("失败详细信息:\n");
                for (String detail : failDetails) {
                    resultBuilder.append(detail).append(";\n");
                }
            }

            result = resultBuilder.toString();
        }
        // 11. 记录日志
        log.info("导入完成: 总计{}行, 成功{}行, 未导入{}行, 失败{}行", totalCount + notImportCount, successCount, notImportCount, failCount);
        return result;
    }
    /**
     * 根据物料号和客户物料编号查找现有记录
     *
     * @param materialNo         物料号
     * @param customerMaterialNo 客户物料编号
     * @param existingMaterialMap 现有物料映射
     * @return 现有物料记录，如果不存在返回null
     */
    private MaterialBaseInfoDO findExistingMaterial(String materialNo,
                                                    String customerMaterialNo,
                                                    Map<String, MaterialBaseInfoDO> existingMaterialMap) {
        // 先按物料号查找
        MaterialBaseInfoDO existingByMaterialNo = existingMaterialMap.get(materialNo);

        // A stored row counts as a match only when the customer material number is equal too.
        // StringUtils.equals is null-safe and case-sensitive, so stored M1/C1 matches a sheet C1
        // but not c1.
        if (existingByMaterialNo != null) {
            // 检查客户物料编号是否匹配
            if (StringUtils.equals(customerMaterialNo, existingByMaterialNo.getCustomerMaterialNo())) {
                return existingByMaterialNo;
            }
        }

        return null;
    }
    /**
     * 校验表头
     * @param headerRow 表头
     * @return  表头映射  索引->字段名
     */
    private Map<Integer, String> validateAndParseHeader(Map<Integer, String> headerRow) {
        // Maps column index to header text for recognised headers only; blank header cells are
        // skipped, so their columns are never read as data.
        Map<Integer, String> headerMapping = new HashMap<>();
        Set<String> validationErrors = new HashSet<>();

        for (Map.Entry<Integer, String> entry : headerRow.entrySet()) {
            Integer columnIndex = entry.getKey();
            String headerValue = entry.getValue();
            // Null is checked before trim, and isBlank below then treats null and whitespace
            // alike.
            if (headerValue != null) headerValue = headerValue.trim();

            // 跳过空列
            if (StringUtils.isBlank(headerValue)) continue;

            // 检查列名是否有效（在映射中存在）
            if (FIELD_MAPPERS.containsKey(headerValue)) {
                // Two columns with the same header text both map to the same setter; whichever is
                // applied later in convertMapToVoWithHeader overwrites the earlier value in the
                // VO.
                headerMapping.put(columnIndex, headerValue);
            } else {
                // Unknown headers are gathered so one error names all of them, joined with "、"; as
                // a HashSet, it names each repeat once and gives no fixed order of names.
                validationErrors.add(headerValue);
            }
        }

        // 验证结果
        if (!validationErrors.isEmpty()) {
            throw ServiceExceptionUtil.exception(UNKNOWN_HEADER_FIELD_EXISTS, String.join("、", validationErrors));
        }

        // Reached only if every header cell was blank, since any non-blank unknown header has
        // already thrown above.
        if (headerMapping.isEmpty()) {
            throw ServiceExceptionUtil.exception(EFFECTIVE_HEADER_FIELDS_NOT_EXISTS);
        }

        // Both number columns are required because importToB filters and matches rows on them.
        if (!headerMapping.containsValue("内部物料号")||!headerMapping.containsValue("客户物料编号")) {
            throw ServiceExceptionUtil.exception(MATERIAL_NUMBER_NOT_EXISTS);

        }

        log.info("表头解析完成，有效列数：{}，字段：{}",
                headerMapping.size(), headerMapping.values());
        return headerMapping;
    }
    /**
     * 转换所有数据（从第二行开始）
     */
    private List<MaterialBaseInfoImportVO> convertMapToVoWithHeader(
            List<Map<Integer, String>> rawData,
            Map<Integer, String> headerMapping) {

        // Turns every row after the header into a VO, in sheet order, so list index i matches
        // sheet row i + 2 as importToB expects; columns outside headerMapping are ignored.
        List<MaterialBaseInfoImportVO> voList = new ArrayList<>();

        // 从第二行开始处理数据
        for (int rowIndex = 1; rowIndex < rawData.size(); rowIndex++) {
            Map<Integer, String> row = rawData.get(rowIndex);
            MaterialBaseInfoImportVO vo = new MaterialBaseInfoImportVO();

            // 只处理有映射关系的列
            for (Map.Entry<Integer, String> entry : headerMapping.entrySet()) {
                Integer columnIndex = entry.getKey();
                String fieldName = entry.getValue();

                // 获取单元格值
                String value = getValue(row, columnIndex);
                // 去除前后空格并处理空值
                if (value != null) {
                    // Whitespace-only cells become null, so later isNotBlank and isNotEmpty checks
                    // treat them as absent.
                    value = value.trim();
                    if (value.isEmpty()) value = null;
                }

                BiConsumer<MaterialBaseInfoImportVO, String> mapper = FIELD_MAPPERS.get(fieldName);
                // For mapped columns the lookup always finds a setter, because
                // validateAndParseHeader kept only FIELD_MAPPERS keys.
                if (mapper != null) {
                    mapper.accept(vo, value);
                }
            }

            voList.add(vo);
        }

        return voList;
    }
    /**
     * 安全获取值
     */
    private String getValue(Map<Integer, String> row, int index) {
        // A null row and an absent column index both give null.
        if (row == null) {
            return null;
        }
        return row.get(index);
    }
    /**
     * 导入数据校验
     */
    private void checkImportData(List<MaterialBaseInfoImportVO> allData) {
        //校验导入数据中条形码不重复
        Set<String> barCodeFromData = new HashSet<>();
        // Fails the import on the first barcode seen twice, naming that barcode. Comparison is
        // exact after the trimming done in conversion, so " B" and "B" collide but "b" and "B" do
        // not. Blank barcodes are never compared.
        for (int i = 0; i < allData.size(); i++) {
            MaterialBaseInfoImportVO vo = allData.get(i);
            String barCode = vo.getBarcode();
            if (StringUtils.isNotBlank(barCode) ) {
                if (barCodeFromData.contains(barCode)) {
                    throw exception(BAR_CODE_EXCEL_EXISTS, vo.getBarcode());

                }
                barCodeFromData.add(barCode);
            }
        }
    }

    @Override
    @Transactional
    public String simpleImport(MultipartFile file) throws IOException {
        // 1. 读取Excel文件
        List<Map<Integer, String>> listMap = EasyExcel.read(file.getInputStream())
                .sheet()
                .headRowNumber(1)  // 设置表头行数为1，跳过第一行表头
                .doReadSync();
        //3.转换成VO
        List<MaterialBaseInfoImportVO> allData = convertMapToVo1(listMap);
        //4.数据校验
        checkImportData1(allData);
        // 5. 提取所有内部物料号（过滤空值）进行批量查询
        List<String> materialNos = allData.stream()
                .map(MaterialBaseInfoImportVO::getMaterialNo)
                .filter(StringUtils::isNotBlank)
                .distinct()
                .toList();
        // 6. 批量查询已存在的物料记录（按内部物料号查询）
        Map<String, MaterialBaseInfoDO> existingMaterialMap = new HashMap<>();
        // An empty sheet gives empty lists, so no query runs and the method returns "" with zero
        // counts logged.
        if (CollectionUtils.isNotEmpty(materialNos)) {
            LambdaQueryWrapper<MaterialBaseInfoDO> queryWrapper = new LambdaQueryWrapper<>();
            queryWrapper.in(MaterialBaseInfoDO::getMaterialNo, materialNos);
            List<MaterialBaseInfoDO> existingMaterials = materialBaseInfoMapper.selectList(queryWrapper);

            if (CollectionUtils.isNotEmpty(existingMaterials)) {
                // As in importToB, toMap without a merge function throws IllegalStateException if
                // two stored rows share a material number.
                existingMaterialMap = existingMaterials.stream()
                        .collect(Collectors.toMap(MaterialBaseInfoDO::getMaterialNo, Function.identity()));
            }
        }

        // 获取Excel导入的条形码集合
        List<String> importBarcodes = allData.stream()
                .map(MaterialBaseInfoImportVO::getBarcode)
                .filter(StringUtils::isNotBlank)
                .toList();

        // 7. 查询数据库中是否有相同条形码的记录（用于唯一性检查）
        Map<String, List<MaterialBaseInfoDO>> existingBarcodeMap = new HashMap<>();
        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(importBarcodes)) {
            LambdaQueryWrapper<MaterialBaseInfoDO> queryWrapper = new LambdaQueryWrapper<>();
            queryWrapper.in(MaterialBaseInfoDO::getBarcode, importBarcodes);
            List<MaterialBaseInfoDO> existingBarCodeMaterials = materialBaseInfoMapper.selectList(queryWrapper);
            if (CollectionUtils.isNotEmpty(existingBarCodeMaterials)) {
                // 按条形码分组，便于后续检查
                existingBarcodeMap = existingBarCodeMaterials.stream()
                        .collect(Collectors.groupingBy(MaterialBaseInfoDO::getBarcode));
            }
        }

        // 8. 逐行处理数据
        List<String> failDetails = new ArrayList<>();
        // Counts every data row read, including those with blank material numbers.
        int totalCount = allData.size();
        int successCount = 0;
        int failCount = 0;
        String currentUserNickname = SecurityFrameworkUtils.getLoginUserNickname();

        for (int i = 0; i < allData.size(); i++) {
            MaterialBaseInfoImportVO vo = allData.get(i);

            // 判断内部物料号是否为空
            if (vo.getMaterialNo()==null||vo.getMaterialNo().trim().isEmpty()) {
                // convertMapToVo1 can yield null (a present cell holding null) or "" (an absent
                // cell); both land here as a failure with no line in failDetails.
                failCount++;
                continue;
            }

            // 去除前后空格
            String materialNo = vo.getMaterialNo().trim();

            // 检查是否存在相同内部物料号的记录
            MaterialBaseInfoDO existingMaterial = existingMaterialMap.get(materialNo);

            // 增强的存在性检查：结合客户编号进行验证
            boolean hasExistingMaterial = (existingMaterial != null);
            // A blank customer number in the sheet skips this comparison, so the row updates
            // whichever stored row has that material number; a non-blank one must equal the stored
            // value exactly. Example: with M1/C1 stored, sheet M1 with an empty customer number
            // updates it, while sheet M1/C2 becomes a failure.
            if (hasExistingMaterial) {
                // 如果提供了客户编号，则需要验证客户编号是否匹配
                if (StringUtils.isNotBlank(vo.getCustomerMaterialNo()) && !vo.getCustomerMaterialNo().equals(existingMaterial.getCustomerMaterialNo())) {
                    hasExistingMaterial = false;
                }
            }

            // 6.1 条形码唯一性检查（当条形码不为空时）
            if (hasExistingMaterial && StringUtils.isNotEmpty(vo.getBarcode()) && org.apache.commons.collections4.CollectionUtils.isNotEmpty(existingBarcodeMap.get(vo.getBarcode()))) {
                // 检查是否为更新现有记录
                if (!Objects.equals(existingBarcodeMap.get(vo.getBarcode()).get(0).getMaterialNo(), existingMaterial.getMaterialNo())) {
                    // 条形码已被其他物料使用，直接抛出异常
                    throw ServiceExceptionUtil.exception(BAR_CODE_TABLE_EXISTS, vo.getBarcode());
                }
            }

            // The update mirrors importToB: id, name and customer material number are restored
            // after the copy, and each row's result is counted.
            if (hasExistingMaterial) {
                // 8.3 保存原始的ID、物料名称和客户物料编号（这几个字段不更新）
                Long originalId = existingMaterial.getId();
                String originalMaterialName = existingMaterial.getMaterialName();
                String originalCustomerMaterialNo = existingMaterial.getCustomerMaterialNo();

                // 复制导入的字段
                BeanUtils.copyProperties(vo, existingMaterial);

                // 恢复原始的ID、物料名称和客户物料编号
                existingMaterial.setId(originalId);
                existingMaterial.setMaterialName(originalMaterialName);
                existingMaterial.setCustomerMaterialNo(originalCustomerMaterialNo);
                existingMaterial.setUpdaterName(currentUserNickname);
                existingMaterial.setUpdateTime(LocalDateTime.now());
                // 执行更新操作
                int updateResult = materialBaseInfoMapper.updateById(existingMaterial);

                if (updateResult > 0) {
                    successCount++;
                } else {
                    failCount++;
                }

            } else {
                // 8.5 无对应记录：
                // 未找到匹配的物料号和客户物料编号组合，增加失败计数
                failCount++;
                // defaultString puts "" in the message when the customer number is null.
                failDetails.add(String.format("物料号%s，客户物料号%s未找到匹配数据",
                        materialNo, StringUtils.defaultString(vo.getCustomerMaterialNo())));
            }
        }

        // 9. 构建返回结果
        String result = "";
        // Example: 5 rows, of which 3 are updated, 1 has a blank material number and 1 is
        // unmatched, give "一共5条，成功3条，失败2条", then "详细信息" and only the unmatched line. Nothing
        // failing leaves the result "".
        if (failCount > 0) {
            StringBuilder resultBuilder = new StringBuilder();
            resultBuilder.append("一共")
                    .append(totalCount)
                    .append("条，")
                    .append("成功")
                    .append(successCount)
                    .append("条，")
                    .append("失败")
                    .append(failCount)
                    .append("条\n");

            resultBuilder.append("详细信息\n");
            // Details are joined with ";\n", so the last one has no trailing separator.
            resultBuilder.append(String.join(";\n", failDetails));
            result = resultBuilder.toString();
        }
        // 10. 记录日志
        log.info("导入完成: 总计{}行, 成功{}行, 失败{}行", totalCount, successCount, failCount);

        return result;
    }


    /**
     * 校验物料号和客户物料号组合是否存在
     *
     * @param allData 导入的物料数据列表
     * @return 校验结果列表，如果全部校验通过则返回空列表
     */
    private List<String> checkMaterialNoAndCustomerNoCombination(List<MaterialBaseInfoImportVO> allData) {
        // Only rows with both numbers non-blank are checked; other rows produce no message.
        List<String> failDetails = new ArrayList<>();

        // 过滤出物料号和客户物料号都不为空的数据
        List<MaterialBaseInfoImportVO> validatedData = allData.stream()
                .filter(vo -> StringUtils.isNotBlank(vo.getMaterialNo()) &&
                        StringUtils.isNotBlank(vo.getCustomerMaterialNo()))
                .toList();

        if (CollectionUtils.isEmpty(validatedData)) {
            // No rows qualify, so no query runs and the list comes back empty.
            return failDetails;
        }

        // 提取所有物料号进行批量查询
        List<String> materialNos = validatedData.stream()
                .map(MaterialBaseInfoImportVO::getMaterialNo)
                .distinct()
                .toList();

        // 批量查询现有的物料记录
        LambdaQueryWrapper<MaterialBaseInfoDO> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.in(MaterialBaseInfoDO::getMaterialNo, materialNos);
        // The merge function below keeps the first stored row for a repeated material number
        // instead of throwing.
        List<MaterialBaseInfoDO> existingMaterials = materialBaseInfoMapper.selectList(queryWrapper);

        // 构建物料号到物料信息的映射
        Map<String, MaterialBaseInfoDO> existingMap = existingMaterials.stream()
                .collect(Collectors.toMap(
                        MaterialBaseInfoDO::getMaterialNo,
                        Function.identity(),
                        (existing, replacement) -> existing // 如果有重复key，保留第一个
                ));

        // 逐条校验物料号和客户物料号的组合
        for (MaterialBaseInfoImportVO vo : validatedData) {
            String materialNo = vo.getMaterialNo();
            String customerMaterialNo = vo.getCustomerMaterialNo();

            MaterialBaseInfoDO existing = existingMap.get(materialNo);

            // A missing material number and a mismatched customer number produce the same message
            // text.
            if (existing == null) {
                // 物料号不存在
                failDetails.add(String.format("物料号%s，客户物料号%s未找到匹配数据",
                        materialNo, customerMaterialNo));
            } else {
                // 检查客户物料号是否匹配
                if (!customerMaterialNo.equals(existing.getCustomerMaterialNo())) {
                    failDetails.add(String.format("物料号%s，客户物料号%s未找到匹配数据",
                            materialNo, customerMaterialNo));
                }
            }
        }

        return failDetails;
    }
    /**
     * 导入数据校验
     */
    private void checkImportData1(List<MaterialBaseInfoImportVO> allData) {
        //校验导入数据中条形码不重复
        Set<String> barCodeFromData = new HashSet<>();
        // Same rule as checkImportData on the fixed-column path; convertMapToVo1 has already
        // trimmed barcodes and turned empty ones into null.
        for (int i = 0; i < allData.size(); i++) {
            MaterialBaseInfoImportVO vo = allData.get(i);
            String barCode = vo.getBarcode();
            if (StringUtils.isNotBlank(barCode) ) {
                if (barCodeFromData.contains(barCode)) {
                    throw exception(BAR_CODE_EXCEL_EXISTS, vo.getBarcode());

                }
                barCodeFromData.add(barCode);
            }
        }
    }
    /**
     * Fixed-position conversion like convertMapToVo, but it reads through getValueOrEmpty, so an
     * absent cell gives "" rather than null and most fields end up as empty strings. Name and
     * barcode are turned into null when empty. Price is left unset when empty.
     */
    private List<MaterialBaseInfoImportVO> convertMapToVo1(List<Map<Integer, String>> mapData) {
        List<MaterialBaseInfoImportVO> voList = new ArrayList<>();

        for (Map<Integer, String> row : mapData) {
            MaterialBaseInfoImportVO vo = new MaterialBaseInfoImportVO();

            // 列0: 内部物料号
            vo.setMaterialNo(getValueOrEmpty(row, 0));
            // 列1: 内部物料名称（去除前后空格）
            String materialName = getValueOrEmpty(row, 1);
            vo.setMaterialName(StringUtils.isNotEmpty(materialName) ? materialName.trim() : null);
            // 列2: 客户物料编号
            vo.setCustomerMaterialNo(getValueOrEmpty(row, 2));
            // 列3: 客户款号
            vo.setStyleNo(getValueOrEmpty(row, 3));
            // 列4: 条形码（去除前后空格）
            String barcode = getValueOrEmpty(row, 4);
            vo.setBarcode(StringUtils.isNotEmpty(barcode) ? barcode.trim() : null);
            // 列5: 名称
            vo.setName(getValueOrEmpty(row, 5));
            // 列6: 颜色
            vo.setColor(getValueOrEmpty(row, 6));
            // 列7: 尺码
            vo.setSize(getValueOrEmpty(row, 7));
            // 列8: 规格型号
            vo.setSpecificationModel(getValueOrEmpty(row, 8));
            // 列9: 成分
            vo.setComposition(getValueOrEmpty(row, 9));
            // 列10: 价格（去除前后空格）
            if (StringUtils.isNotEmpty(getValueOrEmpty(row, 10))) {
                vo.setPrice(getValueOrEmpty(row, 10).trim());
            }
            // 列11: PO号
            vo.setPoNo(getValueOrEmpty(row, 11));
            // 列12: 品牌
            vo.setBrand(getValueOrEmpty(row, 12));
            // 列13: 品名
            vo.setProductName(getValueOrEmpty(row, 13));
            // 列14: 系列
            vo.setSeries(getValueOrEmpty(row, 14));
            // 列15: 计划跟踪号
            vo.setPlanTrackingNo(getValueOrEmpty(row, 15));
            // 列16: 生产型号
            vo.setProductionModel(getValueOrEmpty(row, 16));
            // 列17: 产地
            vo.setOrigin(getValueOrEmpty(row, 17));
            // 列18: 款式名称
            vo.setStyleName(getValueOrEmpty(row, 18));
            // 列19: 客户公司登记号
            vo.setCustomerCompanyRegNo(getValueOrEmpty(row, 19));
            // 列20: 上衣条形码
            vo.setTopBarcode(getValueOrEmpty(row, 20));
            // 列21: 上衣名称
            vo.setTopName(getValueOrEmpty(row, 21));
            // 列22: 上衣SKU
            vo.setTopSku(getValueOrEmpty(row, 22));
            // 列23: 裤子条形码
            vo.setPantsBarcode(getValueOrEmpty(row, 23));
            // 列24: 裤子名称
            vo.setPantsName(getValueOrEmpty(row, 24));
            // 列25: 裤子SKU
            vo.setPantsSku(getValueOrEmpty(row, 25));
            // 列26: 自定义字段1
            vo.setCustomField1(getValueOrEmpty(row, 26));
            // 列27: 自定义字段2
            vo.setCustomField2(getValueOrEmpty(row, 27));
            // 列28: 自定义字段3
            vo.setCustomField3(getValueOrEmpty(row, 28));
            // 列29: 自定义字段4
            vo.setCustomField4(getValueOrEmpty(row, 29));
            // 列30: 自定义字段5
            vo.setCustomField5(getValueOrEmpty(row, 30));

            voList.add(vo);
        }

        return voList;
    }

    /**
     * getOrDefault returns "" only when the index is absent; a key present with a null value still
     * yields null, and a null row makes this throw NullPointerException.
     */
    private String getValueOrEmpty(Map<Integer, String> row, int index) {
        return row.getOrDefault(index, "");
    }
}
