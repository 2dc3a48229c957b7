// The form of the pages that add what is found on patrol (addQuality, addUnsafe, addIncivilization,
// addRecord): thin class, tree code (scanned), problem, note, photo, the place of the app's fix and,
// for the three event types, the rectifier picked among the app's users; posted with the route id.
var found = {RouteID: param('routeid'), Pics: ''};

function addForm(type) {
    found.EventType = type;
    document.write('<p>细班 <select id="no"></select></p>'
        + '<p>树码 <input id="sxm"> <button onclick="native.getSxm()">扫码</button></p>'
        + '<p>问题 <input id="problem"></p>'
        + '<p>描述 <textarea id="remark"></textarea></p>'
        + '<p>照片 <input type="file" accept="image/*" onchange="upload(this)"> <span id="pic"></span></p>'
        + '<p id="where">正在定位…</p>'
        + (type < 3 ? '<p>整改人 <span id="user"></span> <button onclick="native.showUserSelector(1)">选择</button></p>' : '')
        + '<p><button onclick="send()">提交</button></p>');
    api('GET', 'tree/wpunit4apps', {}, function (units) {
        var html = '';
        for (var i = 0; units && i < units.length; i++) {
            var u = units[i];
            html += '<option value="' + u.No + '" data-section="' + u.LandNo + '-' + u.RegionNo + '-' + u.UnitProjectNo + '">'
                + text(u.UnitProject + ' ' + u.SmallClassName + ' ' + u.ThinClassName) + '</option>';
        }
        document.getElementById('no').innerHTML = html;
    });
    native.getLocation();
}

function getValue(sxm) {
    document.getElementById('sxm').value = sxm;
}

function locationCallBack(lon, lat, address) {
    found.X = lon;
    found.Y = lat;
    found.Address = address;
    document.getElementById('where').innerHTML = '位置：' + lon.toFixed(6) + ', ' + lat.toFixed(6) + ' ' + text(address);
}

function selectUserCallBack(id, name) {
    found.Reorganizer = id;
    document.getElementById('user').innerHTML = text(name || id);
}

var selectReorganizerUserCallBack = selectUserCallBack;

function upload(input) {
    var form = new FormData();
    form.append('upload', input.files[0]);
    document.getElementById('pic').innerHTML = '上传中…';
    api('POST', 'OSSUploadHandler.ashx', form, function (path) {
        found.Pics = path || '';
        document.getElementById('pic').innerHTML = path ? '已上传' : '上传失败';
    });
}

function send() {
    var no = document.getElementById('no');
    found.ThinClass = no.value;
    found.Section = no.selectedIndex < 0 ? '' : no.options[no.selectedIndex].getAttribute('data-section');
    found.SXM = document.getElementById('sxm').value;
    found.ProblemType = document.getElementById('problem').value;
    found.Remark = document.getElementById('remark').value;
    api('POST', 'tree/patrolevent', found, function (r) {
        if (r && r.code == 1) {
            alert('提交成功');
            native.appBack();
        } else {
            alert('提交失败');
        }
    });
}
